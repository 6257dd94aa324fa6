// Stand-in for Minecraft's ServerPlayer: a player on the integrated server.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(String name, UUID uuid) { super(name, uuid, -1); }
}
