/*
 * Runs after a player's render state is extracted and makes three adjustments: it sets hat
 * visibility, pins leaning players to a stored anchor, and slows limb swing during glide.
 * Animation data comes from the animation handler keyed by entity id, so other players are covered
 * too. The local player also uses its live lean and glide flags. The lean branch returns early, so
 * lean and glide adjustments never combine.
 */
package com.weldeza.mixin.client;

import com.weldeza.client.HatRenderState;
import com.weldeza.client.MoonwalkAnimationHandler;
import com.weldeza.client.MoonwalkConfig;
import com.weldeza.client.MoonwalkLean;
import com.weldeza.client.MoonwalkState;
import com.weldeza.throwhat.HatThrowState;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AvatarRenderer.class)
public abstract class LimbSwingMixin {
    @Inject(
            method = "extractRenderState",
            at = @At("TAIL")
    )
    private void moonwalk$adjustState(Avatar entity, AvatarRenderState state, float tickProgress, CallbackInfo ci) {
        Minecraft client = Minecraft.getInstance();
        boolean isLocal = entity == client.player;

        if (state instanceof HatRenderState hatState) {
            // Besides the client's player entity, an avatar whose UUID matches the session profile
            // id also counts as self.
            boolean isSelf = isLocal;
            if (!isSelf) {
                UUID selfUuid = client.getUser().getProfileId();
                isSelf = selfUuid != null && selfUuid.equals(entity.getUUID());
            }
            // The worn hat is hidden while any hat arrow is in flight, so the thrown hat does not
            // also appear on the head.
            boolean throwHidingHat = isSelf && HatThrowState.anyHatArrowInFlight();
            boolean showHat = isSelf && MoonwalkConfig.get().hatEnabled && !throwHidingHat;
            hatState.moonwalk$setShowHat(showHat);
            // Only the render state's head slot is emptied, which hides the helmet visually; the
            // equipped item itself is not touched.
            if (showHat && MoonwalkConfig.get().hatHideHelmet) {
                state.headEquipment = ItemStack.EMPTY;
            }
        }

        Identifier anim = MoonwalkAnimationHandler.getAnim(entity.getId());
        // The lean-end animation also counts, so the anchor keeps applying while the pin weight
        // blends out.
        boolean leanAnim = MoonwalkAnimationHandler.ANIM_LEAN.equals(anim)
                || MoonwalkAnimationHandler.ANIM_LEAN_END.equals(anim)
                || (isLocal && MoonwalkLean.isActive());

        if (leanAnim) {
            double[] anchor = MoonwalkAnimationHandler.getLeanAnchor(entity.getId());
            float w = MoonwalkAnimationHandler.getLeanPinWeight(entity.getId());
            // An active local lean forces a full pin regardless of the stored weight.
            if (isLocal && MoonwalkLean.isActive()) w = 1f;
            if (anchor != null && w > 0f) {
                // Each axis blends linearly toward the anchor: with w 0.25, state.x 10 and anchor
                // 14, the result is 10×0.75 + 14×0.25 = 11.
                state.x = state.x * (1.0 - w) + anchor[0] * w;
                state.y = state.y * (1.0 - w) + anchor[1] * w;
                state.z = state.z * (1.0 - w) + anchor[2] * w;
            }
            // Zeroing both walk values freezes leg swing while leaning.
            state.walkAnimationPos = 0f;
            state.walkAnimationSpeed = 0f;
            // While leaning, render a crouching player as standing.
            if (state.hasPose(Pose.CROUCHING)) {
                state.pose = Pose.STANDING;
            }
            return;
        }

        boolean glideAnim = MoonwalkAnimationHandler.ANIM_MOONWALK.equals(anim)
                || (isLocal && MoonwalkState.isActive());
        // For example, a factor of 0.5 halves both the swing speed and its phase.
        if (glideAnim && MoonwalkConfig.get().slowVanillaSwing) {
            float f = MoonwalkConfig.get().limbSwingFactor;
            state.walkAnimationSpeed *= f;
            state.walkAnimationPos *= f;
        }
    }
}
