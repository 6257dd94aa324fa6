// Stand-in for Minecraft's PartPose: a pivot and a rotation.
package net.minecraft.client.model.geom.builders;

public record PartPose(float x, float y, float z, float xRot, float yRot, float zRot) {
    public static final PartPose ZERO = new PartPose(0, 0, 0, 0, 0, 0);
}
