// Stand-in for Fabric API's ServerPlayNetworking: receivers of payloads from players' clients,
// and sending to one player's client.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ServerPlayNetworking {
    private static final Map<Identifier, PlayPayloadHandler> RECEIVERS = new HashMap<>();

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public record Context(ServerPlayer player, MinecraftServer server) {}

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    public static boolean hasReceiver(Identifier id) { return RECEIVERS.containsKey(id); }

    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        Minecraft.getInstance().deliverToClient(player, payload.type().id(), PayloadTypeRegistry.clientboundPlay().encode(payload));
    }

    /** A packet from the player's client reaches the server; without a receiver it is dropped. */
    public static void receive(MinecraftServer server, ServerPlayer player, Identifier id, byte[] bytes) {
        PlayPayloadHandler handler = RECEIVERS.get(id);
        // The handler runs at once, inside the sender's call, unlike Fabric, which hands received
        // payloads to the server thread.
        if (handler != null) handler.receive(PayloadTypeRegistry.serverboundPlay().decode(id, bytes), new Context(player, server));
    }
}
