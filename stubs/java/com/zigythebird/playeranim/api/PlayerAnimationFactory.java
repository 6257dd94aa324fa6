// Stand-in for Player Animation Library's PlayerAnimationFactory: the layer factories by id.
package com.zigythebird.playeranim.api;

import com.zigythebird.playeranimcore.animation.layered.IAnimation;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.Identifier;

public final class PlayerAnimationFactory {
    public static final PlayerAnimationFactory ANIMATION_DATA_FACTORY = new PlayerAnimationFactory();

    final Map<Identifier, DataFactory> factories = new LinkedHashMap<>();

    @FunctionalInterface
    public interface DataFactory {
        IAnimation invoke(AbstractClientPlayer player);
    }

    /**
     * The priority is ignored here; the library uses it to order the layers.
     */
    public void registerFactory(Identifier id, int priority, DataFactory factory) { factories.put(id, factory); }
}
