// Stand-in for Minecraft's GameRenderer: a frame places the camera, bobs the view, extracts and
// submits every player and arrow, the first-person main hand and the open screen, and prints them.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityRenderLayerRegistrationCallback;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.TippableArrowRenderer;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.TippableArrowRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.arrow.Arrow;

public class GameRenderer {
    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();
    private final AvatarRenderer avatarRenderer;
    private final TippableArrowRenderer arrowRenderer = new TippableArrowRenderer();
    private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
    private boolean vanillaBob;
    private long lastFrameMs;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(minecraft.getEntityModels());
        avatarRenderer = new AvatarRenderer(context);
        for (var listener : LivingEntityRenderLayerRegistrationCallback.EVENT.listeners()) {
            listener.registerRenderLayers(EntityType.PLAYER, avatarRenderer, layer -> avatarRenderer.addLayer((net.minecraft.client.renderer.entity.layers.RenderLayer) layer), context);
        }
    }

    /**
     * Unlike Minecraft's bobView, walkDist and half the walk speed are used as they are, with no
     * blend by partial tick and no tilt around X; vanillaBob is set only when this body runs, so a
     * replacement that skips it prints as replaced.
     */
    private void bobView(CameraRenderState cameraRenderState, PoseStack poseStack) {
        vanillaBob = true;
        if (minecraft.player == null) return;
        float walk = minecraft.player.walkDist * (float) Math.PI;
        float bob = minecraft.player.walkAnimationSpeed * 0.5f;
        poseStack.translate(Mth.sin(walk) * bob * 0.5f, -Math.abs(Mth.cos(walk) * bob), 0.0f);
        poseStack.mulPose(Axis.ZP.rotationDegrees(Mth.sin(walk) * bob * 3.0f));
    }

    /** Frames are paced at most 20 a second, one game tick apart, as the screen's timing expects. */
    public void render(float partialTick) {
        try {
            Thread.sleep(Math.max(0, lastFrameMs + 50 - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        lastFrameMs = System.currentTimeMillis();
        if (minecraft.level != null) renderLevel(partialTick);
        if (minecraft.screen != null) {
            GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
            minecraft.screen.extractRenderState(graphics, -1, -1, partialTick);
            System.out.println("screen " + minecraft.screen.getTitle().getString() + ":");
            graphics.draws().forEach(d -> System.out.println("  " + d));
        }
    }

    private void renderLevel(float partialTick) {
        mainCamera.update(new DeltaTracker(partialTick));
        System.out.printf("camera at %s yRot=%.2f xRot=%.2f%s%n", mainCamera.position(), mainCamera.yRot(), mainCamera.xRot(),
                mainCamera.isDetached() ? " detached" : "");
        CameraRenderState cameraState = new CameraRenderState();
        cameraState.pos = mainCamera.position();
        PoseStack view = new PoseStack();
        vanillaBob = false;
        bobView(cameraState, view);
        System.out.println("view bobbing " + (vanillaBob ? "vanilla" : "replaced") + " " + view.describe());

        SubmitNodeCollector collector = new SubmitNodeCollector();
        // Every player is drawn, the camera's own included even in first person, while Minecraft
        // skips the camera entity unless the camera is detached.
        for (AbstractClientPlayer player : minecraft.level.players()) {
            AvatarRenderState state = new AvatarRenderState();
            avatarRenderer.extractRenderState(player, state, partialTick);
            avatarRenderer.submit(state, new PoseStack(), collector, cameraState);
            System.out.println("player " + state);
            collector.take().forEach(s -> System.out.println("  " + s));
        }
        for (Entity entity : minecraft.level.entitiesForRendering()) {
            if (!(entity instanceof Arrow arrow)) continue;
            TippableArrowRenderState state = new TippableArrowRenderState();
            arrowRenderer.extractRenderState(arrow, state, partialTick);
            arrowRenderer.submit(state, new PoseStack(), collector, cameraState);
            System.out.println("arrow " + arrow.getId() + " " + state);
            collector.take().forEach(s -> System.out.println("  " + s));
        }
        if (!minecraft.options.getCameraType().isFirstPerson()) return;
        var item = minecraft.player.mainHandItem;
        // Swing and equip height are passed as zero, so the hand never swings or lowers.
        itemInHandRenderer.submitArmWithItem(minecraft.player, partialTick, minecraft.player.getXRot(), InteractionHand.MAIN_HAND,
                0f, item, 0f, new PoseStack(), collector, 15728880);
        System.out.println("first-person MAIN_HAND: " + (collector.take().isEmpty() ? "not drawn" : "arm with " + item));
    }
}
