/*
 * Draws a hat on the player's head during rendering. submit returns at once unless the render
 * state implements HatRenderState with the flag set. It then picks a model part and its matching
 * texture from the configured HatStyle and submits the part under the head's transform, so the hat
 * moves and turns with the head.
 */
package com.weldeza.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

public class MjHatFeatureRenderer extends RenderLayer<AvatarRenderState, PlayerModel> {

	private static final Identifier FEDORA_TEXTURE =
			Identifier.fromNamespaceAndPath("moonwalk", "textures/entity/mj_hat.png");
	private static final Identifier SIMPLE_TEXTURE =
			Identifier.fromNamespaceAndPath("moonwalk", "textures/entity/mj_hat_simple.png");

	private final ModelPart fedora;
	private final ModelPart simple;

	public MjHatFeatureRenderer(
			RenderLayerParent<AvatarRenderState, PlayerModel> renderer,
			ModelPart fedoraRoot,
			ModelPart simpleRoot) {
		super(renderer);
		// The named children are resolved once here, so each submit reuses the same parts.
		this.fedora = fedoraRoot.getChild("bb_main");
		this.simple = simpleRoot.getChild("bone");
	}

	@Override
	public void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector,
			int lightCoords, AvatarRenderState state, float yRot, float xRot) {
		if (!(state instanceof HatRenderState h) || !h.moonwalk$showHat()) return;

		// The config is read on every submit, so a style change shows on the next frame.
		MoonwalkConfig.HatStyle style = MoonwalkConfig.get().hatStyle;
		// Any style other than SIMPLE, including FEDORA, uses the fedora part and texture.
		ModelPart part       = style == MoonwalkConfig.HatStyle.SIMPLE ? simple       : fedora;
		Identifier  texture  = style == MoonwalkConfig.HatStyle.SIMPLE ? SIMPLE_TEXTURE : FEDORA_TEXTURE;

		// The push/pop pair keeps the head transform from carrying over into whatever is drawn
		// after this layer.
		poseStack.pushPose();
		this.getParentModel().head.translateAndRotate(poseStack);
		submitNodeCollector.submitModelPart(part, poseStack,
				RenderTypes.entityCutout(texture, true),
				lightCoords, OverlayTexture.NO_OVERLAY, null);
		poseStack.popPose();
	}
}
