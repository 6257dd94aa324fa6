// Stand-in for Minecraft's Avatar: a humanoid with a body yaw, a walk animation and a head slot.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.item.ItemStack;

public abstract class Avatar extends Entity {
    public float yBodyRot;
    public float walkAnimationPos, walkAnimationSpeed;
    public ItemStack headItem = ItemStack.EMPTY;

    protected Avatar(UUID uuid, int id) { super(uuid, id); }

    /** The walk animation follows the distance moved in the last tick. */
    @Override public void tick() {
        double dx = getX() - xo, dz = getZ() - zo;
        float target = (float) Math.min(Math.sqrt(dx * dx + dz * dz) * 4.0, 1.0);
        super.tick();
        walkAnimationSpeed += (target - walkAnimationSpeed) * 0.4f;
        walkAnimationPos += walkAnimationSpeed;
    }

    public boolean isCrouching() { return false; }
}
