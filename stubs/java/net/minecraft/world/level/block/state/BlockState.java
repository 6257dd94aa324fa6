// Stand-in for Minecraft's BlockState: the block's name.
package net.minecraft.world.level.block.state;

public record BlockState(String block) {}
