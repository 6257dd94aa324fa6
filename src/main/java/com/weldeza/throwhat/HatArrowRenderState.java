package com.weldeza.throwhat;

/// Duck interface that tags an arrow render state as the one carrying the thrown hat.
public interface HatArrowRenderState {
    boolean moonwalk$isHatArrow();
    void moonwalk$setHatArrow(boolean value);

    /// Entity ID of the hat arrow.
    int moonwalk$getArrowEntityId();
    /**
     * Use the same entity ID passed to HatThrowState.markHatArrow so lookups match.
     */
    void moonwalk$setArrowEntityId(int id);

    /// Whether the arrow is stuck in the ground.
    boolean moonwalk$isArrowInGround();
    void moonwalk$setArrowInGround(boolean value);
}
