// Stand-in for Minecraft's LocalPlayer: moves by its input, 0.1 block a tick per unit (x1.3
// sprinting), rotated by its yaw, and shoots an arrow when a drawn bow is let go.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends AbstractClientPlayer {
    public final ClientInput input;

    public LocalPlayer(String name, UUID uuid, int id, ClientInput input) {
        super(name, uuid, id);
        this.input = input;
    }

    @Override public boolean isCrouching() { return input.keyPresses.shift(); }

    public void aiStep() {
        tick();
        Vec2 move = input.getMoveVector();
        // Sprinting needs only the sprint key and forward input here, with none of Minecraft's
        // hunger or item-use checks.
        if (move.y > 0 && input.keyPresses.sprint()) setSprinting(true);
        else if (move.y <= 0) setSprinting(false);
        double length = Math.sqrt(move.x * move.x + move.y * move.y);
        double speed = 0.1 * (isSprinting() ? 1.3 : 1.0) / Math.max(1.0, length);
        double yaw = Math.toRadians(getYRot());
        double sin = Math.sin(yaw), cos = Math.cos(yaw);
        move(new Vec3((move.x * cos - move.y * sin) * speed, 0, (move.y * cos + move.x * sin) * speed));
        yBodyRot = getYRot();
    }

    /**
     * Spawns the arrow and plays the shot sound on the client itself, while Minecraft's client
     * only tells the server, which spawns the arrow.
     */
    public void releaseUsingItem() {
        if (mainHandItem.getItem() instanceof BowItem && isUsingItem()) {
            float power = BowItem.getPowerForTime(useItemTicks);
            if (power >= 0.1f) {
                double yaw = Math.toRadians(getYRot());
                Arrow arrow = new Arrow(this);
                arrow.setPos(getX(), getY() + getEyeHeight() - 0.1, getZ());
                arrow.setDeltaMovement(new Vec3(-Math.sin(yaw) * power * 3.0, 0.2 * power, Math.cos(yaw) * power * 3.0));
                Minecraft.getInstance().level.addEntity(arrow);
                Minecraft.getInstance().getSoundManager().play(new SimpleSoundInstance(SoundEvents.ARROW_SHOOT, 1.0f));
            }
        }
        useItemTicks = -1;
    }
}
