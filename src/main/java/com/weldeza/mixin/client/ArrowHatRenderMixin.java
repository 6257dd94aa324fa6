package com.weldeza.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.weldeza.client.MoonwalkConfig;
import com.weldeza.throwhat.HatArrowRenderState;
import com.weldeza.throwhat.HatThrowState;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.state.ArrowRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ArrowRenderer.class)
public abstract class ArrowHatRenderMixin {
    private static final Identifier FEDORA_TEXTURE =
            Identifier.fromNamespaceAndPath("moonwalk", "textures/entity/mj_hat.png");
    private static final Identifier SIMPLE_TEXTURE =
            Identifier.fromNamespaceAndPath("moonwalk", "textures/entity/mj_hat_simple.png");

    /** Raise the hat when stuck in a block so it doesn't sink into the terrain. */
    private static final double GROUND_LIFT = 0.75;

    /**
     * Runs before the vanilla arrow is submitted. For hat arrows it draws the hat model instead
     * and then cancels, so the arrow mesh is never drawn.
     */
    @Inject(method = "submit", at = @At("HEAD"), cancellable = true)
    private void moonwalk$renderHatArrow(ArrowRenderState state, PoseStack poseStack,
                                         SubmitNodeCollector submitNodeCollector,
                                         CameraRenderState camera, CallbackInfo ci) {
        if (!(state instanceof HatArrowRenderState h) || !h.moonwalk$isHatArrow()) return;

        ModelPart hat = HatThrowState.currentHatPart();
        // If no hat part is available, fall through to the normal arrow render rather than drawing
        // nothing.
        if (hat == null) return;

        boolean simple = MoonwalkConfig.get().hatStyle == MoonwalkConfig.HatStyle.SIMPLE;
        Identifier texture = simple ? SIMPLE_TEXTURE : FEDORA_TEXTURE;

        boolean inGround = h.moonwalk$isArrowInGround();

        // Every path from here to cancel() reaches popPose, so the push and pop stay paired.
        poseStack.pushPose();

        // When stuck in a block, lift the hat up so it sits on the surface
        // instead of embedding into the terrain.
        if (inGround) {
            // Applied before any rotation, so the lift is always straight up whatever the arrow's
            // yaw.
            poseStack.translate(0, GROUND_LIFT, 0);
        }

        // yRot from ArrowRenderState is the arrow entity's YRot (degrees, point direction)
        poseStack.mulPose(Axis.YP.rotationDegrees(state.yRot - 90f));

        // Model is built for downward face — flip right-side-up
        poseStack.mulPose(Axis.ZP.rotationDegrees(180f));

        // In flight: spin around Y (mid-air spin).
        // In ground: stay face-up, no spin.
        if (!inGround) {
            // Spins at 24 degrees per tick of age, one full turn every 15 ticks. For example, age
            // 20 gives 480 % 360 = 120 degrees.
            int age = HatThrowState.getHatArrowAge(h.moonwalk$getArrowEntityId());
            float spinDegrees = (age * 24f) % 360f;
            poseStack.mulPose(Axis.YP.rotationDegrees(spinDegrees));
        }

        submitNodeCollector.submitModelPart(hat, poseStack, RenderTypes.entityCutout(texture, true), state.lightCoords, OverlayTexture.NO_OVERLAY, null);
        poseStack.popPose();
        // Cancelling here is what stops vanilla from drawing the arrow under the hat.
        ci.cancel();
    }
}
