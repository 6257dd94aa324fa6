/*
 * Runs at the end of each camera update and affects only the local player. It shifts the camera by
 * the lean offset. In first person with tilt enabled, it also pitches the view up by 6 degrees
 * times the lean factor. Both values come from the lean module, evaluated at the same partial
 * tick.
 */
package com.weldeza.mixin.client;

import com.weldeza.client.MoonwalkConfig;
import com.weldeza.client.MoonwalkLean;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Camera.class)
public abstract class CameraLeanMixin {
    @Shadow private Vec3 position;
    @Shadow protected abstract void setPosition(Vec3 pos);
    @Shadow protected abstract void setRotation(float yRot, float xRot);
    @Shadow public abstract float yRot();
    @Shadow public abstract float xRot();
    @Shadow public abstract Entity entity();
    @Shadow public abstract boolean isDetached();

    @Inject(
            method = "update",
            at = @At("TAIL")
    )
    private void moonwalk$leanCamera(DeltaTracker deltaTracker, CallbackInfo ci) {
        Entity focusedEntity = this.entity();
        // Any other focused entity, such as one being spectated, gets no lean at all.
        if (focusedEntity == null || focusedEntity != Minecraft.getInstance().player) return;

        float tickProgress = deltaTracker.getGameTimeDeltaPartialTick(false);

        Vec3 camOffset = MoonwalkLean.getCameraOffset(focusedEntity, tickProgress);
        // A squared length above 1e-8 means an offset longer than 1e-4 blocks, so a zero offset
        // leaves the position untouched.
        if (camOffset.lengthSqr() > 0.00000001) {
            setPosition(this.position.add(camOffset));
        }

        if (!this.isDetached() && MoonwalkConfig.get().leanCameraTilt) {
            float lf = MoonwalkLean.getLeanFactor(tickProgress);
            // For example, a lean factor of 0.5 lowers xRot by 3 degrees; factors at or below
            // 0.001 leave the rotation as vanilla set it.
            if (lf > 0.001f) {
                setRotation(this.yRot(), this.xRot() - 6.0f * lf);
            }
        }
    }
}
