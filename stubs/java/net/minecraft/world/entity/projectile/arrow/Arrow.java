// Stand-in for Minecraft's Arrow.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.entity.Entity;

public class Arrow extends AbstractArrow {
    public Arrow(Entity owner) { super(owner); }
}
