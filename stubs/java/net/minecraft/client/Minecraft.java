// Stand-in for the Minecraft client: the flat world with its integrated server, the client tick,
// the connection between the two, chat and client commands.
package net.minecraft.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.KeyboardInput;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static Minecraft instance;

    public final Options options = new Options();
    public final Gui gui = new Gui(this);
    public final Font font = new Font();
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    private final User user = new User("Player", Player.offlineUuid("Player"));
    private final SoundManager soundManager = new SoundManager();
    private final EntityModelSet entityModels = new EntityModelSet();
    public final GameRenderer gameRenderer;
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final List<String> packets = new ArrayList<>();
    private MinecraftServer server;
    private ServerPlayer serverPlayer;
    private CommandDispatcher<FabricClientCommandSource> commands;

    public Minecraft() {
        instance = this;
        gameRenderer = new GameRenderer(this);
    }

    public static Minecraft getInstance() { return instance; }

    public User getUser() { return user; }

    public SoundManager getSoundManager() { return soundManager; }

    public EntityModelSet getEntityModels() { return entityModels; }

    public MinecraftServer getServer() { return server; }

    /** Runs the task at the end of this client tick, after the server's. */
    public void execute(Runnable task) { tasks.add(task); }

    /** The packets sent and received since the last call. */
    public List<String> takePackets() {
        List<String> out = List.copyOf(packets);
        packets.clear();
        return out;
    }

    /** Joins the flat world: the player spawns on the ground facing south. */
    public void joinWorld() {
        server = new MinecraftServer();
        level = new ClientLevel();
        serverPlayer = new ServerPlayer(user.name(), user.getProfileId());
        server.getPlayerList().getPlayers().add(serverPlayer);
        player = new LocalPlayer(user.name(), user.getProfileId(), serverPlayer.getId(), new KeyboardInput(options));
        player.setPos(0.5, 64, 0.5);
        player.xo = 0.5; player.yo = 64; player.zo = 0.5;
        level.addEntity(player);
        commands = new CommandDispatcher<>();
        for (var listener : ClientCommandRegistrationCallback.EVENT.listeners()) listener.register(commands, new CommandBuildContext());
    }

    /** Another player joins: on the server, and as a remote player with the same UUID and id here. */
    public RemotePlayer join(String name, boolean self) {
        UUID uuid = self ? user.getProfileId() : Player.offlineUuid(name);
        ServerPlayer other = new ServerPlayer(name, uuid);
        server.getPlayerList().getPlayers().add(other);
        RemotePlayer remote = new RemotePlayer(name, uuid, other.getId());
        remote.moveTo(player.getX() + 2, 64, player.getZ(), 0);
        level.addEntity(remote);
        return remote;
    }

    public ServerPlayer serverPlayer(String name) {
        for (ServerPlayer p : server.getPlayerList().getPlayers()) if (p.getName().equals(name)) return p;
        return null;
    }

    public void tick() {
        if (player != null) player.input.tick();
        // END_CLIENT_TICK fires here, before the player, the other entities and the server tick,
        // not at the end of the tick as in Fabric.
        for (var listener : ClientTickEvents.END_CLIENT_TICK.listeners()) listener.onEndTick(this);
        if (level == null) return;
        player.aiStep();
        for (Entity entity : level.entitiesForRendering()) if (entity != player) entity.tick();
        level.removeGone();
        // The integrated server ticks on this thread inside the client tick, whereas Minecraft
        // runs it on a thread of its own.
        server.tick();
        level.gameTime++;
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    /** DISCONNECT fires while the level is still there; then the client leaves it. */
    public void disconnect() {
        for (var listener : ClientPlayConnectionEvents.DISCONNECT.listeners()) listener.onPlayDisconnect(new ClientPacketListener(), this);
        gui.setScreen(null);
        level = null;
        player = null;
        server = null;
        System.out.println("Disconnected");
    }

    public void chat(String text) {
        if (!text.startsWith("/")) {
            System.out.println("<" + user.name() + "> " + text);
            return;
        }
        try {
            // Every slash command goes to the client commands only, while Minecraft sends commands
            // the client does not know to the server.
            commands.execute(text.substring(1), new FabricClientCommandSource(this));
        } catch (CommandSyntaxException e) {
            System.out.println(e.getMessage());
        }
    }

    public void sendToServer(Identifier id, byte[] bytes) {
        packets.add("sent to server: " + PayloadTypeRegistry.serverboundPlay().decode(id, bytes));
        // The server gets the packet at once, within this call, instead of over a connection.
        server.receive(serverPlayer, id, bytes);
    }

    /** A packet from the server: this client's is handled here; another player's is printed. */
    public void deliverToClient(ServerPlayer target, Identifier id, byte[] bytes) {
        String line = "server to " + target.getName() + ": " + PayloadTypeRegistry.clientboundPlay().decode(id, bytes);
        packets.add(line);
        if (target == serverPlayer) ClientPlayNetworking.receive(id, bytes);
        else System.out.println(line);
    }
}
