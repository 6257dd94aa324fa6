// Stand-in for Minecraft's SubmitNodeCollector: records what is submitted, with the pose at the time.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.world.item.ItemStack;

public class SubmitNodeCollector {
    private final List<String> submitted = new ArrayList<>();

    public void submitModelPart(ModelPart part, PoseStack poseStack, RenderType renderType, int lightCoords, int overlayCoords, Object sprite) {
        submitted.add("part " + part + " " + renderType + " " + poseStack.describe());
    }

    public void submitItem(ItemStack stack, PoseStack poseStack) {
        submitted.add("item " + stack + " " + poseStack.describe());
    }

    /** What was submitted since the last call. */
    public List<String> take() {
        List<String> out = List.copyOf(submitted);
        submitted.clear();
        return out;
    }
}
