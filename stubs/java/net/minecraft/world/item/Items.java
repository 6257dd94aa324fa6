// Stand-in for Minecraft's Items: the ones the console hands out.
package net.minecraft.world.item;

public final class Items {
    public static final Item BOW = new BowItem();
    public static final Item IRON_HELMET = new Item("iron_helmet");
}
