package com.weldeza.client;

import com.weldeza.Moonwalk;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

public class MoonwalkClient implements ClientModInitializer {

    public static final class_304.class_11900 MOONWALK_CATEGORY =
            class_304.class_11900.method_74698(class_2960.method_60655(Moonwalk.MOD_ID, "moonwalk"));

    /** Hold to glide. */
    public static class_304 moonwalkKey;
    /** Opens this mod's settings screen. */
    public static class_304 settingsKey;

    /** Set by the "/moonwalk" client command, consumed on the next tick. */
    public static boolean openSettingsPending = false;

    /**
     * Last glide state reported to the server and the glide log. It lets the client send only on a
     * change, not every tick.
     */
    private static boolean lastSentGlide = false;

    @Override
    public void onInitializeClient() {
        MoonwalkConfig.load();
        MoonwalkCommands.register();
        MoonwalkAnimationHandler.register();
        MoonwalkNetworkingClient.registerClientReceiver();
        MoonwalkGlideLog.load();

        moonwalkKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.moonwalk.glide", GLFW.GLFW_KEY_V, MOONWALK_CATEGORY));
        settingsKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.moonwalk.settings", GLFW.GLFW_KEY_M, MOONWALK_CATEGORY));

        // Close any open glide interval and reset the replay/sync state
        // when the client disconnects, so nothing carries over into the
        // next session.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            // The glide log is closed before animations are cleared. lastSentGlide is reset so a
            // glide in the next session is sent afresh.
            MoonwalkGlideLog.closeOpen(client);
            MoonwalkAnimationHandler.clearAll();
            lastSentGlide = false;
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Open the settings screen (requested via the /moonwalk client
            // command or the settings keybind) from the tick loop.
            if (client.field_1755 == null && (openSettingsPending || settingsKey.method_1436())) {
                // The flag is cleared before opening, so one command opens the screen only once.
                openSettingsPending = false;
                client.method_1507(new MoonwalkConfigScreen(null));
            }

            class_746 player = client.field_1724;
            // Glide only while the key is held, no screen is open, and the
            // player isn't elytra-flying, flying, swimming or riding.
            boolean wantGlide = player != null
                    && moonwalkKey.method_1434()
                    && client.field_1755 == null
                    && !player.method_6128()
                    && !player.method_31549().field_7479
                    && !player.method_5681()
                    && !player.method_5765();
            // Order matters: the state is set before easing ticks, and the animation reads this
            // same tick's decision.
            MoonwalkState.setActive(wantGlide);
            MoonwalkState.tickEasing();
            MoonwalkAnimationHandler.tickLocal(wantGlide);

            // Tell the server and the glide log whenever the glide state changes.
            if (player != null && wantGlide != lastSentGlide) {
                // While player is null nothing is sent, and lastSentGlide keeps its value.
                MoonwalkNetworkingClient.sendGlide(player.method_5667(), wantGlide);
                if (wantGlide) {
                    MoonwalkGlideLog.onGlideStart(client);
                } else {
                    MoonwalkGlideLog.onGlideEnd(client);
                }
                lastSentGlide = wantGlide;
            }

            MoonwalkGlideLog.tick(client);

            // Gliding cancels sprinting.
            if (wantGlide && player.method_5624()) {
                // Reached only when wantGlide is true, which implies player is non-null, so the
                // sprint check needs no null guard.
                player.method_5728(false);
            }
        });
    }
}
