// Stand-in for Minecraft's SoundEvents: the game's sounds that are played here.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

/**
 * Events here are built but never registered, unlike Minecraft's, which registers each.
 */
public final class SoundEvents {
    public static final Holder<SoundEvent> UI_BUTTON_CLICK = new Holder<>(of("ui.button.click"));
    public static final SoundEvent ARMOR_EQUIP_LEATHER = of("item.armor.equip_leather");
    public static final SoundEvent GRASS_STEP = of("block.grass.step");
    public static final SoundEvent ARROW_SHOOT = of("entity.arrow.shoot");

    private static SoundEvent of(String path) {
        return new SoundEvent(Identifier.fromNamespaceAndPath("minecraft", path));
    }
}
