/*
 * Adds a per-frame show-hat flag to the player render state. The flag stays false unless the
 * player render hook sets it for the client's own avatar.
 */
package com.weldeza.mixin.client;

import com.weldeza.client.HatRenderState;

import net.minecraft.client.renderer.entity.state.AvatarRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(AvatarRenderState.class)
public class PlayerRenderStateHatMixin implements HatRenderState {
    @Unique private boolean moonwalk$showHat = false;

    @Override
    public boolean moonwalk$showHat() { return moonwalk$showHat; }

    @Override
    public void moonwalk$setShowHat(boolean show) { this.moonwalk$showHat = show; }
}
