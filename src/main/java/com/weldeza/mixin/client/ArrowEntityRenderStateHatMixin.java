/*
 * Adds three per-frame fields to the tipped-arrow render state so the arrow renderer can tell a
 * thrown-hat arrow from an ordinary one. The fields record whether the arrow is a hat arrow, which
 * entity it came from, and whether it is stuck in a block. They are written during render-state
 * extraction and read when the arrow is submitted for drawing.
 */
package com.weldeza.mixin.client;

import com.weldeza.throwhat.HatArrowRenderState;

import net.minecraft.client.renderer.entity.state.TippableArrowRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(TippableArrowRenderState.class)
public class ArrowEntityRenderStateHatMixin implements HatArrowRenderState {
    @Unique private boolean moonwalk$isHatArrow = false;
    /**
     * Stays -1 until extraction writes the arrow's entity id, which the renderer uses to look up
     * the spin age.
     */
    @Unique private int moonwalk$arrowEntityId = -1;
    @Unique private boolean moonwalk$arrowInGround = false;

    @Override
    public boolean moonwalk$isHatArrow() { return moonwalk$isHatArrow; }

    @Override
    public void moonwalk$setHatArrow(boolean isHatArrow) { this.moonwalk$isHatArrow = isHatArrow; }

    @Override
    public int moonwalk$getArrowEntityId() { return moonwalk$arrowEntityId; }

    @Override
    public void moonwalk$setArrowEntityId(int entityId) { this.moonwalk$arrowEntityId = entityId; }

    @Override
    public boolean moonwalk$isArrowInGround() { return moonwalk$arrowInGround; }

    @Override
    public void moonwalk$setArrowInGround(boolean inGround) { this.moonwalk$arrowInGround = inGround; }
}
