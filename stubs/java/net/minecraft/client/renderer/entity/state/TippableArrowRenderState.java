// Stand-in for Minecraft's TippableArrowRenderState.
package net.minecraft.client.renderer.entity.state;

public class TippableArrowRenderState extends ArrowRenderState {}
