// Stand-in for Minecraft's AvatarRenderer: fills a player's render state and submits the player
// model, the worn helmet and the render layers.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class AvatarRenderer extends LivingEntityRenderer<Avatar, AvatarRenderState, PlayerModel> {
    private static final Identifier SKIN = Identifier.fromNamespaceAndPath("minecraft", "textures/entity/player/wide/steve.png");

    public AvatarRenderer(EntityRendererProvider.Context context) {
        super(new PlayerModel(context.bakeLayer(ModelLayers.PLAYER)));
    }

    public void extractRenderState(Avatar entity, AvatarRenderState state, float tickProgress) {
        Vec3 pos = entity.getPosition(tickProgress);
        state.name = entity instanceof Player p ? p.getName() : "avatar " + entity.getId();
        state.x = pos.x; state.y = pos.y; state.z = pos.z;
        // Body yaw and pitch are copied as they are, with no blend by tickProgress as in
        // Minecraft.
        state.yRot = entity.yBodyRot;
        state.xRot = entity.getXRot();
        state.walkAnimationPos = entity.walkAnimationPos;
        state.walkAnimationSpeed = entity.walkAnimationSpeed;
        state.pose = entity.isCrouching() ? Pose.CROUCHING : Pose.STANDING;
        state.headEquipment = entity.headItem;
    }

    public void submit(AvatarRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        model.setupAnim(state);
        // Light is fixed at full, and the pose gets no body turn or scale first as in Minecraft.
        collector.submitModelPart(model.root(), poseStack, RenderTypes.entityTranslucent(SKIN), 15728880, OverlayTexture.NO_OVERLAY, null);
        // The helmet is submitted here directly, while in Minecraft worn armor is drawn by layers.
        if (!state.headEquipment.isEmpty()) collector.submitItem(state.headEquipment, poseStack);
        for (RenderLayer<AvatarRenderState, PlayerModel> layer : layers) {
            layer.submit(poseStack, collector, 15728880, state, state.yRot, state.xRot);
        }
    }
}
