package com.weldeza.throwhat;

import com.weldeza.client.MoonwalkAnimationHandler;
import com.weldeza.client.MoonwalkConfig;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.BowItem;

/// Drives the hat throw from the local player's bow, once a client tick.
@Environment(EnvType.CLIENT)
public final class HatThrowDriver {
    private HatThrowDriver() {}

    /// Set on release after a charge: the player's next arrow to appear in the level carries the hat.
    private static boolean awaitingArrow = false;
    /// Arrow entity ids seen on the previous tick, to tell a new arrow apart.
    private static Set<Integer> seenArrows = new HashSet<>();

    public static void tick(Minecraft client) {
        LocalPlayer player = client.player;
        if (player == null || client.level == null) return;
        MoonwalkConfig config = MoonwalkConfig.get();
        boolean drawing = config.hatEnabled && config.hatThrowOnBowDraw
                && player.isUsingItem() && player.getUseItem().getItem() instanceof BowItem;
        if (drawing) {
            HatThrowState.setCharging(true);
            awaitingArrow = false;
            MoonwalkAnimationHandler.play(player, MoonwalkAnimationHandler.ANIM_HAT_THROW_CHARGE);
            MoonwalkAnimationHandler.showThrowHandFirstPerson(player);
        } else {
            if (HatThrowState.isCharging()) {
                MoonwalkAnimationHandler.playHatThrowRelease(player);
                awaitingArrow = true;
            }
            HatThrowState.setCharging(false);
        }

        Set<Integer> arrows = new HashSet<>();
        for (Entity entity : client.level.entitiesForRendering()) {
            if (!(entity instanceof AbstractArrow arrow)) continue;
            arrows.add(arrow.getId());
            if (awaitingArrow && arrow.getOwner() == player && !seenArrows.contains(arrow.getId())) {
                HatThrowState.markHatArrow(arrow.getId());
                awaitingArrow = false;
            }
        }
        seenArrows = arrows;

        HatThrowState.tickHatArrows();
        // An arrow gone from the level is dropped; once the return timer has run out the hat is
        // back on the head and every arrow is an arrow again.
        for (int id : HatThrowState.trackedHatArrowIds()) {
            if (client.level.getEntity(id) == null || !HatThrowState.anyHatArrowInFlight()) HatThrowState.clearHatArrow(id);
        }
        if (HatThrowState.trackedHatArrowIds().isEmpty()) HatThrowState.cancelReturnTimer();
    }

    /// Drops all throw state (disconnect).
    public static void clearAll() {
        HatThrowState.clearAll();
        awaitingArrow = false;
        seenArrows.clear();
    }
}
