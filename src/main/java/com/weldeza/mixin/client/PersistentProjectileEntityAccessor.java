/*
 * Invokes the arrow's non-public in-ground check so the client render-state hook can read it.
 */
package com.weldeza.mixin.client;

import net.minecraft.world.entity.projectile.arrow.AbstractArrow;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(AbstractArrow.class)
public interface PersistentProjectileEntityAccessor {
    @Invoker("isInGround")
    boolean moonwalk$isInGround();
}
