// Stand-in for Minecraft's SimpleSoundInstance: a sound event played at a volume.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public record SimpleSoundInstance(SoundEvent event, float volume) {
    public static SimpleSoundInstance forUI(SoundEvent event, float pitch) { return new SimpleSoundInstance(event, 0.25f); }
}
