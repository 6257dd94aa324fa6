/*
 * Carries a player's movement state between client and server and relays it. A client sends a
 * MoveSyncPayload with its state; the server's receiver rebuilds it with the sender's own UUID and
 * sends it to every connected player. registerPayloads registers one type and codec for both
 * directions, since the same payload travels up and then back down.
 */
package com.weldeza;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public class MoonwalkNetworking {

    /**
     * The state values the payload carries; the relay forwards whichever int arrives, unchanged.
     */
    public static final int STATE_NONE  = 0;
    public static final int STATE_GLIDE = 1;
    public static final int STATE_LEAN  = 2;

    public record MoveSyncPayload(UUID playerId, int state)
            implements CustomPacketPayload {

        public static final Type<MoveSyncPayload> TYPE =
                new Type<>(Identifier.fromNamespaceAndPath("moonwalk", "glide_sync"));

        /**
         * Wire layout is the UUID, then the state as a varint; the reader must consume the fields
         * in this same order.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, MoveSyncPayload> CODEC =
                StreamCodec.of(
                        (buf, p) -> { buf.writeUUID(p.playerId); buf.writeVarInt(p.state); },
                        buf -> new MoveSyncPayload(buf.readUUID(), buf.readVarInt())
                );

        @Override
        public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    public static void registerPayloads() {
        PayloadTypeRegistry.serverboundPlay().register(MoveSyncPayload.TYPE, MoveSyncPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(MoveSyncPayload.TYPE, MoveSyncPayload.CODEC);
    }

    public static void registerServerReceiver() {
        ServerPlayNetworking.registerGlobalReceiver(
                MoveSyncPayload.TYPE,
                (payload, context) -> {
                    // The sender's UUID replaces payload.playerId, which the server never reads.
                    UUID id = context.player().getUUID();
                    int state = payload.state();
                    context.server().execute(() -> {
                        MoveSyncPayload out = new MoveSyncPayload(id, state);
                        // The list includes the sender, so it receives its own state back as well.
                        for (ServerPlayer p : context.server().getPlayerList().getPlayers()) {
                            ServerPlayNetworking.send(p, out);
                        }
                    });
                }
        );
    }
}
