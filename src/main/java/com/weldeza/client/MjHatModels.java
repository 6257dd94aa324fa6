/*
 * Registers the hat's two model layers with Fabric and adds the worn-hat render layer to avatar
 * renderers when they are built. register() must run before renderers are created, because the
 * render-layer callback bakes both layers by the same ModelLayerLocation keys that register()
 * used. Each bake yields parts that go to MjHatFeatureRenderer and also to HatThrowState, so the
 * worn and the thrown hat share one set of parts.
 */
package com.weldeza.client;

import com.weldeza.throwhat.HatThrowState;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityRenderLayerRegistrationCallback;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartPose;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.resources.Identifier;

/**
 * The hat's two model layers and the render layer that wears them. The shapes are placeholders,
 * one box each, under the child names MjHatFeatureRenderer reads.
 */
public final class MjHatModels {
	/**
	 * The layer key is the namespace and path plus the layer name "main"; baking by a key that was
	 * never registered fails, so this constant and the registration must stay paired.
	 */
	public static final ModelLayerLocation FEDORA =
			new ModelLayerLocation(Identifier.fromNamespaceAndPath("moonwalk", "mj_hat"), "main");
	public static final ModelLayerLocation SIMPLE =
			new ModelLayerLocation(Identifier.fromNamespaceAndPath("moonwalk", "mj_hat_simple"), "main");

	private MjHatModels() {}

	public static void register() {
		EntityModelLayerRegistry.registerModelLayer(FEDORA, () -> oneBox("bb_main"));
		EntityModelLayerRegistry.registerModelLayer(SIMPLE, () -> oneBox("bone"));
		LivingEntityRenderLayerRegistrationCallback.EVENT.register((entityType, renderer, helper, context) -> {
			// The callback runs for every living entity type; all but avatar (player) renderers
			// return here and get no hat.
			if (!(renderer instanceof AvatarRenderer avatar)) return;
			// The child names read a few lines down must match the names given to oneBox, or
			// getChild fails when renderers are built.
			ModelPart fedora = context.bakeLayer(FEDORA);
			ModelPart simple = context.bakeLayer(SIMPLE);
			helper.register(new MjHatFeatureRenderer(avatar, fedora, simple));
			// The thrown hat is drawn with the same parts as the worn one.
			HatThrowState.setHatParts(fedora.getChild("bb_main"), simple.getChild("bone"));
		});
	}

	private static LayerDefinition oneBox(String part) {
		MeshDefinition mesh = new MeshDefinition();
		// A flat slab: x and z from -5 to 5, y from -11 to -8 (3 tall), with no rotation or offset
		// at the root.
		mesh.getRoot().addOrReplaceChild(part, CubeListBuilder.create().addBox(-5, -11, -5, 10, 3, 10), PartPose.ZERO);
		// 64 by 64 is the texture size the box's UVs are measured against.
		return LayerDefinition.create(mesh, 64, 64);
	}
}
