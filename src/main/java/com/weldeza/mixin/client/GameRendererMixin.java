/*
 * Takes effect when camera sway is enabled and the glide factor is positive. It then replaces
 * vanilla view bobbing with a sway driven by the local player's tick count. The sway is scaled by
 * horizontal speed times the glide factor.
 */
package com.weldeza.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.weldeza.client.MoonwalkConfig;
import com.weldeza.client.MoonwalkState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Replaces view bobbing with a gentle sway while gliding. */
@Mixin(GameRenderer.class)
public abstract class GameRendererMixin {
    @Inject(method = "bobView", at = @At("HEAD"), cancellable = true)
    private void moonwalk$glideSway(CameraRenderState cameraRenderState, PoseStack poseStack, CallbackInfo ci) {
        if (!MoonwalkConfig.get().cameraSway) return;
        float glide = MoonwalkState.getGlideFactor(0f);
        if (glide <= 0f) return;
        var player = Minecraft.getInstance().player;
        if (player == null) return;

        float speed = (float) player.getDeltaMovement().horizontalDistance();
        // Speed is normalised against 0.28 blocks per tick and clamped to 1. For example, speed
        // 0.14 at glide 1 gives intensity 0.5, and any speed of 0.28 or more yields the full glide
        // factor.
        float intensity = Mth.clamp(speed / 0.28f, 0f, 1f) * glide;
        if (intensity > 0.001f) {
            // t advances 0.35 radians per tick, so one sway cycle spans about 18 ticks; swayY uses
            // |cos|, so its dip repeats twice per cycle.
            float t = player.tickCount * 0.35f;
            float swayX = Mth.sin(t) * 0.028f * intensity;
            float swayY = -Math.abs(Mth.cos(t)) * 0.010f * intensity;
            float roll  = Mth.sin(t) * 0.45f * intensity;
            poseStack.translate(swayX, swayY, 0f);
            poseStack.mulPose(Axis.ZP.rotationDegrees(roll));
        }
        // Reached even when intensity is negligible, so a gliding player standing still gets no
        // bobbing at all.
        ci.cancel(); // skip vanilla bobbing
    }
}
