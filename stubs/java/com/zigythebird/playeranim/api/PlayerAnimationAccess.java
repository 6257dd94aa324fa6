// Stand-in for Player Animation Library's PlayerAnimationAccess: each player's layers, made by the
// registered factories on first access.
package com.zigythebird.playeranim.api;

import com.zigythebird.playeranimcore.animation.layered.IAnimation;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.Identifier;

public final class PlayerAnimationAccess {
    private static final Map<AbstractClientPlayer, Map<Identifier, IAnimation>> LAYERS = new WeakHashMap<>();

    public static IAnimation getPlayerAnimationLayer(AbstractClientPlayer player, Identifier id) {
        PlayerAnimationFactory.DataFactory factory = PlayerAnimationFactory.ANIMATION_DATA_FACTORY.factories.get(id);
        if (factory == null) return null;
        return LAYERS.computeIfAbsent(player, p -> new HashMap<>()).computeIfAbsent(id, i -> factory.invoke(player));
    }

    /** The layers a player has been given so far. */
    public static Map<Identifier, IAnimation> layersOf(AbstractClientPlayer player) {
        return LAYERS.getOrDefault(player, Map.of());
    }
}
