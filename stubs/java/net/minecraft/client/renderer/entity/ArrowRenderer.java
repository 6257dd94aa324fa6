// Stand-in for Minecraft's ArrowRenderer: submits the arrow model turned to its yaw.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.ArrowRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

public class ArrowRenderer {
    private static final ModelPart ARROW = new ModelPart("arrow", 3, Map.of());
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("minecraft", "textures/entity/projectiles/arrow.png");

    public void submit(ArrowRenderState state, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState camera) {
        poseStack.pushPose();
        // Turns by yaw only, while Minecraft's also pitches the arrow by xRot.
        poseStack.mulPose(Axis.YP.rotationDegrees(state.yRot - 90f));
        submitNodeCollector.submitModelPart(ARROW, poseStack, RenderTypes.entityCutout(TEXTURE, false),
                state.lightCoords, OverlayTexture.NO_OVERLAY, null);
        poseStack.popPose();
    }
}
