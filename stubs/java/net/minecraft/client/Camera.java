// Stand-in for Minecraft's Camera: placed at the player's eyes with the player's rotation.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.ZERO;
    private float yRot, xRot;
    private Entity entity;
    private boolean detached;

    public void update(DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        entity = minecraft.player;
        if (entity == null) return;
        detached = !minecraft.options.getCameraType().isFirstPerson();
        setRotation(entity.getYRot(), entity.getXRot());
        // Even when detached, this camera stays at the eyes, while Minecraft moves a third-person
        // camera back from the player.
        setPosition(entity.getPosition(deltaTracker.getGameTimeDeltaPartialTick(false)).add(new Vec3(0, entity.getEyeHeight(), 0)));
    }

    protected void setPosition(Vec3 pos) { position = pos; }

    protected void setRotation(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public Vec3 position() { return position; }

    public float yRot() { return yRot; }

    public float xRot() { return xRot; }

    public Entity entity() { return entity; }

    public boolean isDetached() { return detached; }
}
