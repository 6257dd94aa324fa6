// Stand-in for Minecraft's AvatarRenderState: what a frame draws of a player.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;

public class AvatarRenderState {
    public String name;
    public double x, y, z;
    public float yRot, xRot;
    public float walkAnimationPos, walkAnimationSpeed;
    public Pose pose = Pose.STANDING;
    public ItemStack headEquipment = ItemStack.EMPTY;

    public boolean hasPose(Pose pose) { return this.pose == pose; }

    @Override public String toString() {
        return String.format("%s at (%.3f, %.3f, %.3f) walk pos=%.3f speed=%.3f pose=%s head=%s",
                name, x, y, z, walkAnimationPos, walkAnimationSpeed, pose, headEquipment);
    }
}
