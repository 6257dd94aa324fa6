package com.weldeza.client;

/**
 * Glide state shared across the client, so input, animation and sway
 * all have a stable "am I currently moonwalking" flag and strength to
 * key off of.
 */
public final class MoonwalkState {

    private static boolean active = false;
    private static float glideFactor = 0f;
    private static float prevGlideFactor = 0f;

    private MoonwalkState() {}

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean value) {
        // Without "smooth start", snap straight to full strength
        // instead of easing in.
        if (value && !active && !MoonwalkConfig.get().smoothStart) {
            // Setting both values makes the current and the interpolated strength full from the
            // first tick.
            glideFactor = 1f;
            prevGlideFactor = 1f;
        }
        active = value;
        if (!value) {
            // Deactivating always resets instantly.
            glideFactor = 0f;
            prevGlideFactor = 0f;
        }
    }

    /**
     * Call once per client tick, after the glide state has been decided
     * for this tick. While active, eases glideFactor toward 1 with
     * "smooth start" (otherwise snaps to 1); while inactive it is 0.
     */
    public static void tickEasing() {
        prevGlideFactor = glideFactor;
        if (active) {
            if (MoonwalkConfig.get().smoothStart) {
                // Halves the remaining gap each tick: 0.5, 0.75, 0.875, 0.9375, then 0.96875 snaps
                // to 1, so full strength takes five ticks.
                glideFactor += (1f - glideFactor) * 0.5f;
                if (glideFactor > 0.95f) glideFactor = 1f;
            } else {
                glideFactor = 1f;
            }
        } else {
            glideFactor = 0f;
        }
    }

    /** Current glide strength, 0 = walking naturally, 1 = full moonwalk. */
    public static float getGlideFactor() {
        return glideFactor;
    }

    public static float getGlideFactor(float tickDelta) {
        // Blends between ticks with tickDelta 0..1. For example, prev 0.5, current 0.75 and delta
        // 0.4 give 0.6.
        return prevGlideFactor + (glideFactor - prevGlideFactor) * tickDelta;
    }

    /**
     * Forward movement applied while gliding: backwards, scaled by the
     * configured glide speed and the current glide strength.
     */
    public static float getForwardInput() {
        // Negative means backwards. Glide speed 0.5 at full strength gives -0.5.
        return -MoonwalkConfig.get().effectiveSpeed() * glideFactor;
    }
}
