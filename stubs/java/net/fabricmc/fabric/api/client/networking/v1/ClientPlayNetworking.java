// Stand-in for Fabric API's ClientPlayNetworking: receivers of payloads from the server, and
// sending to it.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ClientPlayNetworking {
    private static final Map<Identifier, PlayPayloadHandler> RECEIVERS = new HashMap<>();

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public record Context(Minecraft client) {}

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    /** True while connected to a server that receives this type. */
    public static boolean canSend(CustomPacketPayload.Type<?> type) {
        return Minecraft.getInstance().level != null && ServerPlayNetworking.hasReceiver(type.id());
    }

    public static void send(CustomPacketPayload payload) {
        Minecraft.getInstance().sendToServer(payload.type().id(), PayloadTypeRegistry.serverboundPlay().encode(payload));
    }

    /** A packet from the server reaches this client; without a receiver it is dropped. */
    public static void receive(Identifier id, byte[] bytes) {
        PlayPayloadHandler handler = RECEIVERS.get(id);
        if (handler != null) handler.receive(PayloadTypeRegistry.clientboundPlay().decode(id, bytes), new Context(Minecraft.getInstance()));
    }
}
