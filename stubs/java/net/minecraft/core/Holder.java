// Stand-in for Minecraft's Holder: a value reached through a reference.
package net.minecraft.core;

public record Holder<T>(T value) {}
