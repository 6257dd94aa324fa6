// Stand-in for Minecraft's Registry: values by identifier.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<Identifier, T> values = new LinkedHashMap<>();

    public static <T> T register(Registry<T> registry, Identifier id, T value) {
        // A repeated id silently replaces the value, while Minecraft's registry throws.
        registry.values.put(id, value);
        return value;
    }
}
