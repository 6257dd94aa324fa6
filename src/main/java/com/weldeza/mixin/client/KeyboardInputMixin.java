/*
 * Runs after vanilla reads the keyboard and overrides movement while lean or glide is active. Lean
 * takes precedence: forward comes from its slip input, strafe is zero, and sneak can be forced.
 * Glide uses its own forward input and keeps the player's strafe only if allowed. The rewritten
 * key record never flags forward or sprint.
 */
package com.weldeza.mixin.client;

import com.weldeza.client.MoonwalkConfig;
import com.weldeza.client.MoonwalkLean;
import com.weldeza.client.MoonwalkState;

import net.minecraft.client.player.KeyboardInput;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.phys.Vec2;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(KeyboardInput.class)
public abstract class KeyboardInputMixin {
    @Inject(method = "tick", at = @At("TAIL"))
    private void moonwalk$overrideInput(CallbackInfo ci) {
        boolean leanActive = MoonwalkLean.isActive();
        boolean glideActive = MoonwalkState.isActive();
        if (!leanActive && !glideActive) return;

        InputAccessor self = (InputAccessor) this;
        Input keys = self.moonwalk$getPlayerInput();
        Vec2 current = self.moonwalk$getMovementVector();
        // Forced sneak changes only this output flag; the 30% scaling below still checks the real
        // shift key, so forced sneak does not slow movement.
        boolean sneak = keys.shift();

        float forward;
        float sideways;

        if (leanActive) {
            // Lean: slip input only, no strafe.
            forward = MoonwalkLean.getSlipInput();
            sideways = 0.0f;
            // Optionally force sneak while not slipping.
            if (forward == 0f && MoonwalkConfig.get().leanSneak) sneak = true;
        } else {
            forward = MoonwalkState.getForwardInput();
            // current.x is the strafe value vanilla computed this tick.
            sideways = MoonwalkConfig.get().allowStrafe ? current.x : 0.0f;
        }

        if (keys.shift()) {
            // For example, a forward input of 1.0 with shift held becomes 0.3.
            forward *= 0.30f;
        }

        // The Vec2 holds sideways in x and forward in y.
        self.moonwalk$setMovementVector(new Vec2(sideways, forward));
        // Backward is flagged whenever the computed forward value is negative.
        self.moonwalk$setPlayerInput(new Input(false, forward < 0f, keys.left(), keys.right(),
                keys.jump(), sneak, false));
    }
}
