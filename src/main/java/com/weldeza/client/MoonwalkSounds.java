/*
 * Registers one sound event under the moonwalk namespace and keeps it in a static field, which
 * stays null until register has run.
 */
package com.weldeza.client;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public class MoonwalkSounds {

    public static SoundEvent HEE_HEE;

    public static void register() {
        Identifier id = Identifier.fromNamespaceAndPath("moonwalk", "hee_hee");
        HEE_HEE = Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }
}
