// Stand-in for Minecraft's Entity: id, UUID, position with the previous tick's, rotation, motion,
// and a step sound for every block walked on the ground.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId = 1;

    private final int id;
    private final UUID uuid;
    private double x, y, z;
    public double xo, yo, zo;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean sprinting;
    public int tickCount;
    public float walkDist;
    public boolean removed;

    protected Entity(UUID uuid, int id) {
        this.uuid = uuid;
        this.id = id < 0 ? nextId++ : id;
    }

    public int getId() { return id; }

    public UUID getUUID() { return uuid; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public float getYRot() { return yRot; }

    public float getXRot() { return xRot; }

    public void setYRot(float yRot) { this.yRot = yRot; }

    public void setXRot(float xRot) { this.xRot = xRot; }

    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public Vec3 getDeltaMovement() { return deltaMovement; }

    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }

    public float getEyeHeight() { return 1.62f; }

    public Vec3 getPosition(float partialTick) {
        return new Vec3(Mth.lerp(partialTick, xo, x), Mth.lerp(partialTick, yo, y), Mth.lerp(partialTick, zo, z));
    }

    public boolean isSprinting() { return sprinting; }

    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }

    public boolean isPassenger() { return false; }

    public boolean isSwimming() { return false; }

    /** Start of a tick: the current position becomes the previous one. */
    public void tick() {
        xo = x; yo = y; zo = z;
        tickCount++;
    }

    /** Moves by the motion; on the ground, a step sound as a walk starts and after each whole block. */
    public void move(Vec3 motion) {
        setDeltaMovement(motion);
        setPos(x + motion.x, y + motion.y, z + motion.z);
        float before = walkDist;
        walkDist += (float) motion.horizontalDistance();
        if (y <= 64 && Math.ceil(walkDist) > Math.ceil(before)) {
            playStepSound(new BlockPos((int) Math.floor(x), 63, (int) Math.floor(z)), new BlockState("grass_block"));
        }
    }

    protected void playStepSound(BlockPos pos, BlockState state) {
        Minecraft.getInstance().getSoundManager().play(new SimpleSoundInstance(SoundEvents.GRASS_STEP, 0.15f));
    }
}
