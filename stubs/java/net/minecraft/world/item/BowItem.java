// Stand-in for Minecraft's BowItem: how far a bow is drawn after some ticks of use.
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem() { super("bow"); }

    /** 0 to 1: a full draw takes 20 ticks. */
    public static float getPowerForTime(int ticks) {
        float f = ticks / 20.0f;
        f = (f * f + f * 2.0f) / 3.0f;
        return Math.min(f, 1.0f);
    }
}
