// Stand-in for Minecraft's integrated server: its players, and the packets and tasks it runs on
// its own tick.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public PlayerList getPlayerList() { return playerList; }

    public void execute(Runnable task) { tasks.add(task); }

    /** A packet from the player's client, handled on the next server tick. */
    public void receive(ServerPlayer from, Identifier id, byte[] bytes) {
        tasks.add(() -> ServerPlayNetworking.receive(this, from, id, bytes));
    }

    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }
}
