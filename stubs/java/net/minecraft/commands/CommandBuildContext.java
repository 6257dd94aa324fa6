// Stand-in for Minecraft's CommandBuildContext: registry access for command arguments (none here).
package net.minecraft.commands;

public final class CommandBuildContext {}
