/*
 * Bridges move-state packets and player animations on the client: the receiver maps each incoming
 * state to an animation and applies it to the player with the packet's UUID, while sendState
 * publishes the local state when the channel is available.
 */
package com.weldeza.client;

import com.weldeza.MoonwalkNetworking;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.Identifier;

@Environment(EnvType.CLIENT)
public class MoonwalkNetworkingClient {

    public static void registerClientReceiver() {
        ClientPlayNetworking.registerGlobalReceiver(MoonwalkNetworking.MoveSyncPayload.TYPE, (payload, context) -> {
            UUID id = payload.playerId();
            int state = payload.state();
            // Payload fields are read on the receiving thread; the level lookup and sync are
            // queued onto the client thread.
            context.client().execute(() -> {
                if (context.client().level == null) return;
                for (AbstractClientPlayer player : context.client().level.players()) {
                    if (player.getUUID().equals(id)) {
                        // Skip self — the local controller drives the animation directly.
                        if (player != context.client().player) {
                            MoonwalkAnimationHandler.sync(player, animFor(state));
                        }
                        // Stops at the first UUID match, so at most one player is synced per
                        // packet, even when that match is the local player.
                        break;
                    }
                }
            });
        });
    }

    private static Identifier animFor(int state) {
        return switch (state) {
            case MoonwalkNetworking.STATE_GLIDE -> MoonwalkAnimationHandler.ANIM_MOONWALK;
            case MoonwalkNetworking.STATE_LEAN -> MoonwalkAnimationHandler.ANIM_LEAN;
            // Any other state yields null, which sync receives as the no-animation case.
            default -> null;
        };
    }

    public static void sendState(UUID selfUuid, int state) {
        try {
            // If the server has not registered this payload type, nothing is sent.
            if (ClientPlayNetworking.canSend(MoonwalkNetworking.MoveSyncPayload.TYPE)) {
                ClientPlayNetworking.send(new MoonwalkNetworking.MoveSyncPayload(selfUuid, state));
            }
        } catch (Exception e) {
            System.err.println("[MoonWalk-Net] send failed: " + e.getMessage());
        }
    }
}
