// Stand-in for Minecraft's Mth.
package net.minecraft.util;

/**
 * sin and cos call Math directly, unlike Minecraft's lookup table.
 */
public final class Mth {
    public static float sin(float v) { return (float) Math.sin(v); }

    public static float cos(float v) { return (float) Math.cos(v); }

    public static float clamp(float v, float min, float max) { return Math.max(min, Math.min(max, v)); }

    public static double lerp(double t, double a, double b) { return a + (b - a) * t; }
}
