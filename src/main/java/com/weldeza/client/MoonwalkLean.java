package com.weldeza.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

@Environment(EnvType.CLIENT)
public class MoonwalkLean {

    /** Number of ticks after the lean engages during which the slip input is applied. */
    public static final int SLIP_TICKS = 7;

    /**
     * Applied per axis, so the combined offset can reach about 6.9 (4 * sqrt 3).
     */
    private static final double MAX_CAMERA_OFFSET = 4.0;

    private static boolean active = false;
    private static int slipTicksLeft = 0;
    // Eased 0 -> 1 -> 0 lean factor; rises while active, falls when released.
    private static float leanFactor = 0f;
    private static float prevLeanFactor = 0f;
    // Camera anchor: the eye position captured when the lean engaged.
    private static boolean anchored = false;
    private static double anchorX, anchorEyeY, anchorZ;
    // Lean-off relaxation: the remaining camera offset, decaying each tick.
    private static double relX, relY, relZ;
    private static double prevRelX, prevRelY, prevRelZ;

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean value) {
        LocalPlayer player = Minecraft.getInstance().player;
        // Rising edge only; repeated setActive(true) resets neither slip ticks nor the anchor.
        if (value && !active) {
            slipTicksLeft = SLIP_TICKS;
            // Without the lock or a player, anchored stays false and getCameraOffset uses only the
            // relax offset.
            if (player != null && MoonwalkConfig.get().leanCameraLock) {
                anchorX = player.getX();
                anchorEyeY = player.getY() + player.getEyeHeight();
                anchorZ = player.getZ();
                anchored = true;
            }
        }
        if (!value && active) {
            // Seed the relaxation with the live offset so the release is seamless;
            // prev = current makes the first relax frame a no-jump.
            if (anchored && player != null) {
                relX = clampOff(anchorX - player.getX());
                relY = clampOff(anchorEyeY - (player.getY() + player.getEyeHeight()));
                relZ = clampOff(anchorZ - player.getZ());
                prevRelX = relX; prevRelY = relY; prevRelZ = relZ;
            }
            anchored = false;
            slipTicksLeft = 0;
        }
        active = value;
    }

    /** Advance the tilt easing and the slip count. Call once per client tick. */
    public static void tickEasing() {
        prevLeanFactor = leanFactor;
        if (active) {
            // Engage: close 40% of the remaining gap per tick.
            leanFactor += (1f - leanFactor) * 0.4f;
            // The easing never reaches 1 on its own; from 0 it passes 0.4, 0.64, ... 0.972 and
            // snaps on the 7th tick.
            if (leanFactor > 0.97f) leanFactor = 1f;
            if (slipTicksLeft > 0) slipTicksLeft--;
        } else {
            // Disengage: close 50% of the remaining gap per tick.
            leanFactor += (0f - leanFactor) * 0.5f;
            // From 1 it halves to 0.03125 by tick 5 and snaps to 0 on tick 6.
            if (leanFactor < 0.03f) leanFactor = 0f;
        }

        // Relax the camera toward the player's live position: each tick the
        // remaining offset is scaled down, snapping to zero once negligible.
        prevRelX = relX; prevRelY = relY; prevRelZ = relZ;
        // A 4-block offset on one axis falls below the 1e-3 cutoff after 14 ticks (4 * 0.55^14).
        relX *= 0.55;
        relY *= 0.55;
        relZ *= 0.55;
        if (relX * relX + relY * relY + relZ * relZ < 1e-6) { relX = 0; relY = 0; relZ = 0; }
    }

    /** Forward input override: negative (backward) while slip ticks remain, else zero. */
    public static float getSlipInput() {
        if (!active) return 0f;
        return slipTicksLeft > 0 ? -MoonwalkConfig.get().leanSlip : 0f;
    }

    public static float getLeanFactor(float tickDelta) {
        // Interpolates between the last two ticks so the tilt is smooth between ticks.
        return prevLeanFactor + (leanFactor - prevLeanFactor) * tickDelta;
    }

    /**
     * Camera displacement (eye -> anchored eye) while the lean is active, or the
     * decaying offset after release. Zero when the camera lock is off.
     */
    public static Vec3 getCameraOffset(Entity focusedEntity, float tickDelta) {
        if (!MoonwalkConfig.get().leanCameraLock) return Vec3.ZERO;
        // While the lean is active the camera is held on the anchor.
        if (active && anchored) {
            // Interpolated position keeps the held camera from jittering between ticks.
            Vec3 lp = focusedEntity.getPosition(tickDelta);
            double eyeY = lp.y + focusedEntity.getEyeHeight();
            return new Vec3(clampOff(anchorX - lp.x), clampOff(anchorEyeY - eyeY), clampOff(anchorZ - lp.z));
        }
        // After letting go: interpolate the decaying offset between ticks.
        double x = prevRelX + (relX - prevRelX) * tickDelta;
        double y = prevRelY + (relY - prevRelY) * tickDelta;
        double z = prevRelZ + (relZ - prevRelZ) * tickDelta;
        if (x * x + y * y + z * z < 1e-6) return Vec3.ZERO;
        return new Vec3(x, y, z);
    }

    private static double clampOff(double v) {
        return Math.max(-MAX_CAMERA_OFFSET, Math.min(MAX_CAMERA_OFFSET, v));
    }
}
