/*
 * Skips drawing the first-person arm and held item for the hand using a bow. This applies while a
 * hat throw is charging and both the hat option and the throw-on-bow-draw option are on. Every
 * check must pass; any failing check falls through to the normal render.
 */
package com.weldeza.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.weldeza.client.MoonwalkConfig;
import com.weldeza.throwhat.HatThrowState;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hides the first-person bow in the drawing hand while a hat throw is charging.
 */
@Mixin(ItemInHandRenderer.class)
public abstract class HeldItemRendererHatThrowMixin {
    @Inject(method = "submitArmWithItem",
            at = @At("HEAD"), cancellable = true)
    private void moonwalk$cancelBowRenderDuringThrow(
            AbstractClientPlayer player,
            float frameInterp,
            float xRot,
            InteractionHand hand,
            float attack,
            ItemStack itemStack,
            float inverseArmHeight,
            PoseStack poseStack,
            SubmitNodeCollector submitNodeCollector,
            int lightCoords,
            CallbackInfo ci) {
        if (!MoonwalkConfig.get().hatEnabled || !MoonwalkConfig.get().hatThrowOnBowDraw) return;
        if (!HatThrowState.isCharging()) return;
        if (!(itemStack.getItem() instanceof BowItem)) return;
        // Only the hand currently using an item is hidden; a bow held in the other hand still
        // renders.
        if (player.getUsedItemHand() != hand) return;
        ci.cancel();
    }
}
