// Stand-in for Minecraft's ArrowRenderState.
package net.minecraft.client.renderer.entity.state;

public class ArrowRenderState {
    public double x, y, z;
    public float yRot, xRot;
    public int lightCoords;

    @Override public String toString() { return String.format("at (%.3f, %.3f, %.3f) yRot=%.1f", x, y, z, yRot); }
}
