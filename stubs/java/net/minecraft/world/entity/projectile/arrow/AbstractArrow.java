// Stand-in for Minecraft's AbstractArrow: flies under gravity until it lands in the ground at
// y = 64, where it stays until it despawns 1200 ticks later.
package net.minecraft.world.entity.projectile.arrow;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Entity {
    private final Entity owner;
    private boolean inGround;
    private int inGroundTime;

    protected AbstractArrow(Entity owner) {
        super(UUID.randomUUID(), -1);
        this.owner = owner;
    }

    public Entity getOwner() { return owner; }

    protected boolean isInGround() { return inGround; }

    @Override public void tick() {
        super.tick();
        if (inGround) {
            if (++inGroundTime >= 1200) removed = true;
            return;
        }
        Vec3 m = getDeltaMovement();
        setYRot((float) Math.toDegrees(Math.atan2(m.x, m.z)));
        setPos(getX() + m.x, getY() + m.y, getZ() + m.z);
        setDeltaMovement(new Vec3(m.x * 0.99, m.y * 0.99 - 0.05, m.z * 0.99));
        if (getY() <= 64) {
            setPos(getX(), 64, getZ());
            setDeltaMovement(Vec3.ZERO);
            inGround = true;
        }
    }
}
