// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload type, one registry a
// direction, used to turn payloads into bytes and back.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<RegistryFriendlyByteBuf> SERVERBOUND = new PayloadTypeRegistry<>();
    private static final PayloadTypeRegistry<RegistryFriendlyByteBuf> CLIENTBOUND = new PayloadTypeRegistry<>();

    private final Map<Identifier, StreamCodec> codecs = new HashMap<>();

    public static PayloadTypeRegistry<RegistryFriendlyByteBuf> serverboundPlay() { return SERVERBOUND; }

    public static PayloadTypeRegistry<RegistryFriendlyByteBuf> clientboundPlay() { return CLIENTBOUND; }

    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super B, T> codec) {
        if (codecs.putIfAbsent(type.id(), codec) != null) throw new IllegalArgumentException("Payload type already registered: " + type.id());
    }

    // Payloads become bytes here and pass between client and server by method call, where Fabric
    // writes them onto the network connection.
    public byte[] encode(CustomPacketPayload payload) {
        StreamCodec codec = codecs.get(payload.type().id());
        if (codec == null) throw new IllegalArgumentException("Unregistered payload type: " + payload.type().id());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        codec.encode(buf, payload);
        return buf.toByteArray();
    }

    public CustomPacketPayload decode(Identifier id, byte[] bytes) {
        return (CustomPacketPayload) codecs.get(id).decode(new RegistryFriendlyByteBuf(bytes));
    }
}
