package com.weldeza.throwhat;

import com.weldeza.client.MoonwalkConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.model.geom.ModelPart;

/// Client-side shared state for the hat-throwing mechanic.
@Environment(EnvType.CLIENT)
public final class HatThrowState {
    private HatThrowState() {}

    // ----- charging -----
    private static boolean charging = false;
    /// Ticks the charge has been held continuously.
    private static int chargeTicks = 0;


    // ----- arrow tracking -----
    /// Entity IDs of hat arrows in flight or embedded in blocks.
    private static final Set<Integer> hatArrows = new HashSet<>();

    /// age (ticks) of each tracked hat arrow
    private static final Map<Integer, Integer> hatArrowAge = new HashMap<>();

    /// ticks remaining before auto-return; 0 = no return timer active
    private static int returnCountdown = 0;
    public  static final int RETURN_TICKS = 60;  // 3 seconds at 20 Hz

    // ----- hat model parts -----
    private static ModelPart fedoraPart;
    private static ModelPart simplePart;

    // ============================================================
    // Public API
    // ============================================================

    public static boolean isCharging()       { return charging; }
    public static int     getChargeTicks()   { return chargeTicks; }

    public static void setCharging(boolean value) {
        // Each setCharging(true) call adds one tick, so call it once per tick while held;
        // releasing resets the count to 0.
        if (value) chargeTicks++;
        else       chargeTicks = 0;
        charging = value;
    }

    public static boolean isHatArrow(int entityId) {
        return hatArrows.contains(entityId);
    }

    public static void markHatArrow(int entityId) {
        hatArrows.add(entityId);
        hatArrowAge.put(entityId, 0);
        // Every new throw restarts the return timer, even while older hat arrows are still
        // tracked.
        returnCountdown = RETURN_TICKS;
    }

    public static void clearHatArrow(int entityId) {
        hatArrows.remove(entityId);
        hatArrowAge.remove(entityId);
    }

    public static int getHatArrowAge(int entityId) {
        Integer age = hatArrowAge.get(entityId);
        return age == null ? 0 : age;
    }

    public static void cancelReturnTimer() {
        returnCountdown = 0;
    }

    /// Advance ages and the return timer by one game tick.
    public static void tickHatArrows() {
        // Every tracked ID already has an age entry from markHatArrow, so this adds 1 to each.
        for (int id : hatArrows) hatArrowAge.merge(id, 1, Integer::sum);
        // Stops at 0, which means no timer, so the countdown never goes negative.
        if (returnCountdown > 0) returnCountdown--;
    }

    /// Stores the hat model parts for later use.
    public static void setHatParts(ModelPart fedora, ModelPart simple) {
        fedoraPart = fedora;
        simplePart = simple;
    }

    /// Part matching the player's currently-selected hat style.
    public static ModelPart currentHatPart() {
        boolean simple = MoonwalkConfig.get().hatStyle == MoonwalkConfig.HatStyle.SIMPLE;
        // Any style other than SIMPLE uses the fedora part. The result is null until setHatParts
        // runs.
        return simple ? simplePart : fedoraPart;
    }

    /// Whether the auto-return timer is still running.
    public static boolean anyHatArrowInFlight() {
        // Reads only the timer. Arrows can stay tracked after it expires, and clearHatArrow does
        // not stop it.
        return returnCountdown > 0;
    }

    /// Snapshot of all tracked hat-arrow entity IDs (safe to iterate while removing).
    public static Set<Integer> trackedHatArrowIds() {
        // The copy lets callers call clearHatArrow while iterating without a
        // ConcurrentModificationException.
        return new HashSet<>(hatArrows);
    }

    /// Full reset of all state.
    public static void clearAll() {
        charging         = false;
        chargeTicks      = 0;
        hatArrows.clear();
        hatArrowAge.clear();
        returnCountdown  = 0;
    }
}
