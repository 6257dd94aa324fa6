// Stand-in for Fabric API's FabricClientCommandSource: the client a command runs on.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.client.Minecraft;

public record FabricClientCommandSource(Minecraft client) {}
