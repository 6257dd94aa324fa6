// Stand-in for Fabric API's KeyBindingHelper: adds a key mapping to the game's options.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.client.KeyMapping;

public final class KeyBindingHelper {
    public static KeyMapping registerKeyBinding(KeyMapping mapping) {
        KeyMapping.register(mapping);
        return mapping;
    }
}
