// Stand-in for Minecraft's ModelPart: a named part with its boxes, pivot, rotation and children.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Quaternionf;

public final class ModelPart {
    private final String name;
    private final int boxes;
    private final Map<String, ModelPart> children;
    public float x, y, z;
    public float xRot, yRot, zRot;

    public ModelPart(String name, int boxes, Map<String, ModelPart> children) {
        this.name = name;
        this.boxes = boxes;
        this.children = children;
    }

    public String name() { return name; }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** Moves to the pivot (in sixteenths of a block) and turns by the part's rotation. */
    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        if (xRot != 0 || yRot != 0 || zRot != 0) poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
    }

    @Override public String toString() { return name + " (" + boxes + " box" + (boxes == 1 ? "" : "es") + ", " + children.size() + " children)"; }
}
