// Stand-in for Minecraft's AbstractClientPlayer: a player in the client's level.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(String name, UUID uuid, int id) { super(name, uuid, id); }
}
