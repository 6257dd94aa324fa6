package com.weldeza.client;

import com.weldeza.Moonwalk;
import com.weldeza.MoonwalkNetworking;
import com.weldeza.throwhat.HatThrowDriver;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public class MoonwalkClient implements ClientModInitializer {

    public static final KeyMapping.Category MOONWALK_CATEGORY =
            KeyMapping.Category.register(Identifier.fromNamespaceAndPath(Moonwalk.MOD_ID, "moonwalk"));

    /** Hold to glide. */
    public static KeyMapping moonwalkKey;
    /** Hold to lean. */
    public static KeyMapping leanKey;
    /** Opens this mod's settings screen. */
    public static KeyMapping settingsKey;

    /** Set by the "/moonwalk" client command, consumed on the next tick. */
    public static boolean openSettingsPending = false;

    /**
     * Last state (MoonwalkNetworking.STATE_*) reported to the server and the glide log. It lets the
     * client send only on a change, not every tick.
     */
    private static int lastSentState = MoonwalkNetworking.STATE_NONE;

    @Override
    public void onInitializeClient() {
        MoonwalkConfig.load();
        MoonwalkSounds.register();
        MjHatModels.register();
        MoonwalkCommands.register();
        MoonwalkAnimationHandler.register();
        MoonwalkNetworkingClient.registerClientReceiver();
        MoonwalkGlideLog.load();

        moonwalkKey = KeyBindingHelper.registerKeyBinding(new KeyMapping(
                "key.moonwalk.glide", GLFW.GLFW_KEY_V, MOONWALK_CATEGORY));
        leanKey = KeyBindingHelper.registerKeyBinding(new KeyMapping(
                "key.moonwalk.lean", GLFW.GLFW_KEY_B, MOONWALK_CATEGORY));
        settingsKey = KeyBindingHelper.registerKeyBinding(new KeyMapping(
                "key.moonwalk.settings", GLFW.GLFW_KEY_M, MOONWALK_CATEGORY));

        // Close any open glide interval and reset the replay/sync state
        // when the client disconnects, so nothing carries over into the
        // next session.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            // The glide log is closed before animations are cleared. lastSentState is reset so a
            // glide in the next session is sent afresh.
            MoonwalkGlideLog.closeOpen(client);
            MoonwalkAnimationHandler.clearAll();
            HatThrowDriver.clearAll();
            lastSentState = MoonwalkNetworking.STATE_NONE;
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Open the settings screen (requested via the /moonwalk client
            // command or the settings keybind) from the tick loop.
            if (client.screen == null && (openSettingsPending || settingsKey.consumeClick())) {
                // The flag is cleared before opening, so one command opens the screen only once.
                openSettingsPending = false;
                client.gui.setScreen(new MoonwalkConfigScreen(null));
            }

            LocalPlayer player = client.player;
            // Glide or lean only while its key is held, no screen is open, and the
            // player isn't elytra-flying, flying, swimming or riding.
            boolean free = player != null
                    && client.screen == null
                    && !player.isFallFlying()
                    && !player.getAbilities().flying
                    && !player.isSwimming()
                    && !player.isPassenger();
            boolean wantGlide = free && moonwalkKey.isDown();
            boolean wantLean = free && leanKey.isDown();
            // Order matters: the state is set before easing ticks, and the animation reads this
            // same tick's decision.
            MoonwalkState.setActive(wantGlide);
            MoonwalkState.tickEasing();
            MoonwalkLean.setActive(wantLean);
            MoonwalkLean.tickEasing();
            // Lean wins over glide, as in KeyboardInputMixin.
            int state = wantLean ? MoonwalkNetworking.STATE_LEAN
                    : wantGlide ? MoonwalkNetworking.STATE_GLIDE : MoonwalkNetworking.STATE_NONE;
            MoonwalkAnimationHandler.tickLocal(state);
            HatThrowDriver.tick(client);

            // Tell the server and the glide log whenever the state changes.
            if (player != null && state != lastSentState) {
                // While player is null nothing is sent, and lastSentState keeps its value.
                MoonwalkNetworkingClient.sendState(player.getUUID(), state);
                MoonwalkGlideLog.onStateChange(client, state);
                lastSentState = state;
            }

            MoonwalkGlideLog.tick(client);

            // Gliding cancels sprinting.
            if (wantGlide && player.isSprinting()) {
                // Reached only when wantGlide is true, which implies player is non-null, so the
                // sprint check needs no null guard.
                player.setSprinting(false);
            }
        });
    }
}
