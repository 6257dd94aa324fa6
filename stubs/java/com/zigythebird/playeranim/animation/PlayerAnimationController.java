// Stand-in for Player Animation Library's PlayerAnimationController: plays an animation whose file
// assets/<namespace>/player_animations/<path>.json is a resource, until stopped; keeps its
// first-person mode and configuration.
package com.zigythebird.playeranim.animation;

import com.zigythebird.playeranimcore.animation.layered.IAnimation;
import com.zigythebird.playeranimcore.api.firstPerson.FirstPersonConfiguration;
import com.zigythebird.playeranimcore.api.firstPerson.FirstPersonMode;
import com.zigythebird.playeranimcore.enums.PlayState;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.Identifier;

public class PlayerAnimationController implements IAnimation {
    private final AbstractClientPlayer player;
    private Identifier current;
    private FirstPersonMode firstPersonMode = FirstPersonMode.NONE;
    private FirstPersonConfiguration firstPersonConfiguration;

    @FunctionalInterface
    public interface AnimationStateHandler {
        PlayState handle(PlayerAnimationController controller, Object state, Object animationSetter);
    }

    /**
     * The handler is ignored in this stub; the library's controller calls it to choose the
     * animation state.
     */
    public PlayerAnimationController(AbstractClientPlayer player, AnimationStateHandler handler) { this.player = player; }

    public void triggerAnimation(Identifier id) {
        Identifier file = Identifier.fromNamespaceAndPath(id.getNamespace(), "player_animations/" + id.getPath() + ".json");
        if (!file.exists()) {
            System.out.println("[PlayerAnimationLib] unknown animation " + id + " for " + player.getName());
            return;
        }
        current = id;
    }

    public void stop() { current = null; }

    public void setFirstPersonMode(FirstPersonMode mode) { firstPersonMode = mode; }

    public void setFirstPersonConfiguration(FirstPersonConfiguration configuration) { firstPersonConfiguration = configuration; }

    @Override public String toString() {
        return (current == null ? "none" : current.toString()) + " (first person " + firstPersonMode
                + (firstPersonConfiguration == null ? "" : " " + firstPersonConfiguration) + ")";
    }
}
