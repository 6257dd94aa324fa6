/*
 * Flag on a render state that MjHatFeatureRenderer reads to decide whether to draw the hat.
 */
package com.weldeza.client;

public interface HatRenderState {
    boolean moonwalk$showHat();
    void    moonwalk$setShowHat(boolean v);
}
