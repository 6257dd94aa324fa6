/*
 * Cancels the step-sound call for the local player when a movement mode is active and that mode's
 * own mute option is set. Glide and lean are checked independently, so either one alone is enough
 * to mute. Entities other than the local player are never affected by this hook.
 */
package com.weldeza.mixin.client;

import com.weldeza.client.MoonwalkConfig;
import com.weldeza.client.MoonwalkLean;
import com.weldeza.client.MoonwalkState;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Mutes the local player's footsteps while gliding or leaning, if configured. */
@Mixin(Entity.class)
public abstract class EntityStepSoundMixin {
    @Inject(method = "playStepSound", at = @At("HEAD"), cancellable = true)
    private void moonwalk$muteSteps(BlockPos pos, BlockState state, CallbackInfo ci) {
        // The cast to Object lets instanceof compile against the mixin class, which is not itself
        // declared as a LocalPlayer subtype.
        if (!((Object) this instanceof LocalPlayer)) return;
        boolean glide = MoonwalkState.isActive() && MoonwalkConfig.get().muteFootsteps;
        boolean lean = MoonwalkLean.isActive() && MoonwalkConfig.get().leanMuteFootsteps;
        if (glide || lean) ci.cancel();
    }
}
