// Stand-in for Minecraft's ItemInHandRenderer: submits a first-person arm with its item.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {
    public void submitArmWithItem(AbstractClientPlayer player, float frameInterp, float xRot, InteractionHand hand,
                                  float attack, ItemStack itemStack, float inverseArmHeight, PoseStack poseStack,
                                  SubmitNodeCollector submitNodeCollector, int lightCoords) {
        // Submits the item with the pose unchanged, while Minecraft moves it by hand, swing and
        // height.
        submitNodeCollector.submitItem(itemStack, poseStack);
    }
}
