// Stand-in for Minecraft's TippableArrowRenderer: fills an arrow's render state.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.TippableArrowRenderState;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.phys.Vec3;

public class TippableArrowRenderer extends ArrowRenderer {
    public void extractRenderState(Arrow arrow, TippableArrowRenderState state, float tickProgress) {
        Vec3 pos = arrow.getPosition(tickProgress);
        state.x = pos.x; state.y = pos.y; state.z = pos.z;
        state.yRot = arrow.getYRot();
        state.xRot = arrow.getXRot();
        // Light is always full here, while Minecraft reads the light at the arrow.
        state.lightCoords = 15728880;
    }
}
