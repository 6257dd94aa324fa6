/*
 * Runs after the tipped-arrow renderer fills its render state and copies three facts from the
 * arrow entity onto it. These are the entity id, whether the hat-throw state lists that id as a
 * hat arrow, and whether the arrow is stuck in the ground. The arrow render hook later reads these
 * values from the state instead of reading the entity.
 */
package com.weldeza.mixin.client;

import com.weldeza.throwhat.HatArrowRenderState;
import com.weldeza.throwhat.HatThrowState;

import net.minecraft.client.renderer.entity.TippableArrowRenderer;
import net.minecraft.client.renderer.entity.state.TippableArrowRenderState;
import net.minecraft.world.entity.projectile.arrow.Arrow;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TippableArrowRenderer.class)
public abstract class ArrowRenderStateMixin {
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void moonwalk$flagHatArrow(Arrow arrowEntity,
                                       TippableArrowRenderState state,
                                       float tickProgress,
                                       CallbackInfo ci) {
        // Returns without writing anything when the state does not carry the added hat fields.
        if (!(state instanceof HatArrowRenderState h)) return;

        int id = arrowEntity.getId();
        h.moonwalk$setArrowEntityId(id);
        h.moonwalk$setHatArrow(HatThrowState.isHatArrow(id));

        // isInGround is not public, so the invoker accessor is used; the renderer lifts a grounded
        // hat and stops its spin.
        boolean inGround = ((PersistentProjectileEntityAccessor) arrowEntity).moonwalk$isInGround();
        h.moonwalk$setArrowInGround(inGround);
    }
}
