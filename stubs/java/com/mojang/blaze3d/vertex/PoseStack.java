// Stand-in for Mojang's PoseStack: a stack of JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class PoseStack {
    /**
     * Each entry keeps only the pose matrix; Mojang's PoseStack pairs it with a normal matrix.
     */
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public PoseStack() { stack.push(new Matrix4f()); }

    public void pushPose() { stack.push(new Matrix4f(stack.peek())); }

    public void popPose() { stack.pop(); }

    public void translate(double x, double y, double z) { stack.peek().translate((float) x, (float) y, (float) z); }

    public void mulPose(Quaternionf rotation) { stack.peek().rotate(rotation); }

    /** The top matrix as translation and XYZ Euler angles in degrees. */
    public String describe() {
        Matrix4f m = stack.peek();
        Vector3f t = m.getTranslation(new Vector3f());
        Vector3f r = m.getNormalizedRotation(new Quaternionf()).getEulerAnglesXYZ(new Vector3f());
        return String.format("t=(%.3f, %.3f, %.3f) rot=(%.1f, %.1f, %.1f)", t.x, t.y, t.z,
                Math.toDegrees(r.x), Math.toDegrees(r.y), Math.toDegrees(r.z));
    }
}
