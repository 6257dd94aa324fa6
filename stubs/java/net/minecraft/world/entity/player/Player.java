// Stand-in for Minecraft's Player: name, abilities, the held item and its use.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.item.ItemStack;

public abstract class Player extends Avatar {
    private final String name;
    private final Abilities abilities = new Abilities();
    public ItemStack mainHandItem = ItemStack.EMPTY;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    protected int useItemTicks = -1;

    protected Player(String name, UUID uuid, int id) {
        super(uuid, id);
        this.name = name;
    }

    public String getName() { return name; }

    public Abilities getAbilities() { return abilities; }

    public boolean isFallFlying() { return false; }

    public InteractionHand getUsedItemHand() { return usedHand; }

    public boolean isUsingItem() { return useItemTicks >= 0; }

    /**
     * Gives the main-hand item even after startUsingItem with OFF_HAND, unlike Minecraft, which
     * gives the stack of the hand in use.
     */
    public ItemStack getUseItem() { return isUsingItem() ? mainHandItem : ItemStack.EMPTY; }

    public void startUsingItem(InteractionHand hand) {
        usedHand = hand;
        useItemTicks = 0;
    }

    @Override public void tick() {
        super.tick();
        if (isUsingItem()) useItemTicks++;
    }

    /** An offline player's UUID, derived from the name. */
    public static UUID offlineUuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
