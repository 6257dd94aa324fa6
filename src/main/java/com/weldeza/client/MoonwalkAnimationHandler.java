/*
 * Plays custom player animations on one registered animation layer and tracks, per entity id, the
 * current animation, the LEAN_END outro and hat-throw release countdowns, and the position where a
 * lean began. register installs the layer when PAL classes are present and sets initialized; until
 * then every public action returns early. Each client tick, tickLocal advances the timers through
 * tickOutros, maps the local player's STATE_* value and the config to a desired animation, and
 * hands it to sync, which routes to play, stop or the lean outro. apply triggers or stops the
 * controller and updates the maps together.
 */
package com.weldeza.client;

import com.weldeza.MoonwalkNetworking;
import com.zigythebird.playeranim.animation.PlayerAnimationController;
import com.zigythebird.playeranim.api.PlayerAnimationAccess;
import com.zigythebird.playeranim.api.PlayerAnimationFactory;
import com.zigythebird.playeranimcore.api.firstPerson.FirstPersonConfiguration;
import com.zigythebird.playeranimcore.api.firstPerson.FirstPersonMode;
import com.zigythebird.playeranimcore.enums.PlayState;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;

@Environment(EnvType.CLIENT)
public class MoonwalkAnimationHandler {

	public static final Identifier LAYER_ID            = Identifier.fromNamespaceAndPath("moonwalk", "moonwalk_layer");
	public static final Identifier ANIM_MOONWALK       = Identifier.fromNamespaceAndPath("moonwalk", "moonwalk");
	public static final Identifier ANIM_MOONWALK_HAND  = Identifier.fromNamespaceAndPath("moonwalk", "moonwalk_hand");
	public static final Identifier ANIM_LEAN           = Identifier.fromNamespaceAndPath("moonwalk", "lean");
	public static final Identifier ANIM_LEAN_END       = Identifier.fromNamespaceAndPath("moonwalk", "lean_end");

	public static final Identifier ANIM_HAT_THROW_CHARGE = Identifier.fromNamespaceAndPath("moonwalk", "hat_throw_charge");
	public static final Identifier ANIM_HAT_THROW_RELEASE = Identifier.fromNamespaceAndPath("moonwalk", "hat_throw_release");
	/**
	 * Both counts are client ticks, lowered by one on each tickOutros call.
	 */
	private static final int OUTRO_TICKS = 8;
	private static final int THROW_RELEASE_TICKS = 10;

	/**
	 * Set only after registerFactory succeeds; no animation call does anything while it is false.
	 */
	private static boolean initialized = false;

	// Map<entityId, animationId>
	private static final Map<Integer, Identifier> playing = new HashMap<>();
	/**
	 * entity id -> ticks left in the LEAN_END outro; getLeanPinWeight reads it for the ramp.
	 */
	private static final Map<Integer, Integer>    outros  = new HashMap<>();
	// entity id -> { x, y, z } holding the player's position at the moment LEAN started
	private static final Map<Integer, double[]>   leanAnchors = new HashMap<>();
	/**
	 * entity id -> ticks left before the hat-throw release is stopped.
	 */
	private static final Map<Integer, Integer>    throwReleaseTimers = new HashMap<>();

	public static void register() {
		if (!isPALAvailable()) {
			System.err.println("[MoonWalk-Anim] PAL not found - custom animations disabled");
			return;
		}
		try {
			// Animations reach this layer through triggerAnimation in apply; the controller's own
			// state handler always answers STOP.
			PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(
					LAYER_ID,
					800,
					player -> new PlayerAnimationController(player,
							(controller, state, animSetter) -> PlayState.STOP)
			);
			initialized = true;
		} catch (Exception e) {
			System.err.println("[MoonWalk-Anim] register failed: " + e.getMessage());
		}
	}

	public static Identifier getAnim(int entityId) {
		return playing.get(entityId);
	}

	public static double[] getLeanAnchor(int entityId) {
		return leanAnchors.get(entityId);
	}

	// Returns the lean blend weight for a player (1.0 = fully pinned, 0.0 = free).
	// During LEAN the model is pinned; during its end outro it ramps down linearly to
	// 0 over OUTRO_TICKS, then LEAN_END is removed and the weight stays 0.
	public static float getLeanPinWeight(int entityId) {
		Identifier anim = playing.get(entityId);
		if (ANIM_LEAN.equals(anim)) return 1.0f;
		if (ANIM_LEAN_END.equals(anim)) {
			Integer left = outros.get(entityId);
			// Example: stopWithLeanOutro stores 8, giving 8/8 = 1.0; four ticks later it is 4,
			// giving 0.5; the smallest stored value is 1 (0.125), and the next tick removes the
			// entry and stops the animation.
			return left == null ? 0f : left / (float) OUTRO_TICKS;
		}
		return 0f;
	}

	public static void play(AbstractClientPlayer player, Identifier anim) {
		if (!initialized) return;
		// Skipping an animation already recorded keeps sync's per-tick calls from triggering it
		// again and from re-capturing the lean anchor.
		if (anim.equals(playing.get(player.getId()))) return;
		apply(player, anim);
	}

	public static void showThrowHandFirstPerson(AbstractClientPlayer player) {
		if (!initialized) return;
		try {
			var controller = getController(player);
			if (controller == null) return;
			// Shows the third-person model in first person with the given configuration; any
			// exception from the library is ignored.
			controller.setFirstPersonMode(FirstPersonMode.THIRD_PERSON_MODEL);
			controller.setFirstPersonConfiguration(new FirstPersonConfiguration(
					true,
					false,
					false,
					false
			));
		} catch (Exception ignored) {}
	}

	public static void hideThrowHandFirstPerson(AbstractClientPlayer player) {
		if (!initialized) return;
		try {
			var controller = getController(player);
			if (controller != null) {
				controller.setFirstPersonMode(FirstPersonMode.NONE);
			}
		} catch (Exception e) {
			System.err.println("[MoonWalk-Anim] first person reset error: " + e.getMessage());
		}
	}

	public static void stop(AbstractClientPlayer player) {
		if (!initialized) return;
		apply(player, null);
	}

	// Plays LEAN_END outro, then stops automatically after OUTRO_TICKS
	public static void stopWithLeanOutro(AbstractClientPlayer player) {
		if (!initialized) return;
		// apply keeps an existing outro and lean anchor for LEAN_END, so the anchor stays
		// available while the weight ramps down; the countdown is then reset to OUTRO_TICKS.
		apply(player, ANIM_LEAN_END);
		outros.put(player.getId(), OUTRO_TICKS);
	}

	public static void playHatThrowRelease(AbstractClientPlayer player) {
		if (!initialized) return;
		apply(player, ANIM_HAT_THROW_RELEASE);
		// Starting the release through apply drops any lean outro and anchor; tickOutros later
		// stops it unless another animation has replaced it.
		throwReleaseTimers.put(player.getId(), THROW_RELEASE_TICKS);
	}

	// Diffs PAL state against the desired state.
	public static void sync(AbstractClientPlayer player, Identifier desired) {
		if (!initialized) return;
		Identifier current = playing.get(player.getId());
		// No animation wanted: a running LEAN gets its outro, a LEAN_END in progress is left to
		// finish, anything else recorded is stopped, and with nothing recorded the controller is
		// still stopped without touching the maps.
		if (desired == null) {
			if (ANIM_LEAN.equals(current)) {
				stopWithLeanOutro(player);
			} else if (!ANIM_LEAN_END.equals(current)) {
				if (current != null) stop(player);
				else forceRelease(player);
			}
			return;
		}
		if (!desired.equals(current)) play(player, desired);
	}

	public static void tickOutros(Minecraft client) {
		if (!outros.isEmpty()) {
			// Decrements each outro; at 1 the next tick removes the entry and stops the player,
			// or, if the entity is no longer in the level, only forgets its playing record.
			Iterator<Map.Entry<Integer, Integer>> it = outros.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<Integer, Integer> e = it.next();
				int left = e.getValue() - 1;
				if (left > 0) {
					e.setValue(left);
					continue;
				}
				// Removing through the iterator first means stop's outros.remove finds no entry
				// while the loop is still running.
				it.remove();
				if (client.level != null) {
					Entity entity = client.level.getEntity(e.getKey());
					if (entity instanceof AbstractClientPlayer player) {
						stop(player);
						continue;
					}
				}
				playing.remove(e.getKey());
			}
		}
		if (!throwReleaseTimers.isEmpty()) {
			Iterator<Map.Entry<Integer, Integer>> it = throwReleaseTimers.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<Integer, Integer> e = it.next();
				int left = e.getValue() - 1;
				if (left > 0) {
					e.setValue(left);
					continue;
				}
				it.remove();
				if (client.level != null) {
					Entity entity = client.level.getEntity(e.getKey());
					// The release is stopped only if it is still the current animation, so an
					// animation started meanwhile keeps running, and keeps its record.
					if (entity instanceof AbstractClientPlayer player && ANIM_HAT_THROW_RELEASE.equals(playing.get(e.getKey()))) {
						stop(player);
						hideThrowHandFirstPerson(player);
						continue;
					}
				}
				// The two-argument remove clears the record only if it still names the release,
				// leaving a newer animation's record in place.
				playing.remove(e.getKey(), ANIM_HAT_THROW_RELEASE);
			}
		}
	}

	/**
	 * Once a client tick: counts down the outros, then keeps the local player's animation in step
	 * with its state (MoonwalkNetworking.STATE_*). The hat throw's animations are left to run.
	 */
	public static void tickLocal(int state) {
		Minecraft client = Minecraft.getInstance();
		// Timers for every tracked player, not just the local one, advance here.
		tickOutros(client);
		AbstractClientPlayer player = client.player;
		if (!initialized || player == null) return;
		Identifier current = playing.get(player.getId());
		// THROW_CHARGE has no timer in this class, so it stays until another call replaces or
		// stops it.
		if (ANIM_HAT_THROW_CHARGE.equals(current) || ANIM_HAT_THROW_RELEASE.equals(current)) return;
		MoonwalkConfig config = MoonwalkConfig.get();
		Identifier desired = null;
		// With playAnimation off, desired stays null and sync winds down whatever is playing, a
		// lean by way of its outro.
		if (config.playAnimation && state == MoonwalkNetworking.STATE_LEAN) {
			desired = ANIM_LEAN;
		} else if (config.playAnimation && state == MoonwalkNetworking.STATE_GLIDE) {
			desired = config.moonwalkHandVariant ? ANIM_MOONWALK_HAND : ANIM_MOONWALK;
		}
		sync(player, desired);
	}

	private static void apply(AbstractClientPlayer player, Identifier anim) {
		try {
			var controller = getController(player);
			// Without a controller nothing is triggered or recorded.
			if (controller == null) return;
			if (anim != null) {
				// triggerAnimation runs before the maps are written, so if it throws, the caught
				// exception leaves playing unchanged.
				controller.triggerAnimation(anim);
				playing.put(player.getId(), anim);
				if (ANIM_LEAN.equals(anim)) {
					// The anchor is captured whenever LEAN is applied; play's equality check means
					// a continuing lean keeps its first position.
					leanAnchors.put(player.getId(), new double[]{player.getX(), player.getY(), player.getZ()});
				}
				// any new anim other than LEAN_END voids that player's outro
				if (!ANIM_LEAN_END.equals(anim)) {
					outros.remove(player.getId());
					// the lean is over (glide/hat_throw/etc.): drop its anchor, and stop pinning
					if (!ANIM_LEAN.equals(anim)) leanAnchors.remove(player.getId());
				}
			} else {
				// Stopping clears every record for the player except a pending release timer.
				controller.stop();
				playing.remove(player.getId());
				outros.remove(player.getId());
				leanAnchors.remove(player.getId());
			}
		} catch (Exception e) {
		}
	}

	// Stops the controller without clearing local maps.
	private static void forceRelease(AbstractClientPlayer player) {
		try {
			var controller = getController(player);
			if (controller != null) controller.stop();
		} catch (Exception e) {
		}
	}

	// Drops all per-player state.
	public static void clearAll() {
		// Controllers are not stopped here; only the bookkeeping is dropped.
		playing.clear();
		outros.clear();
		leanAnchors.clear();
		throwReleaseTimers.clear();
	}

	private static PlayerAnimationController getController(AbstractClientPlayer player) {
		return (PlayerAnimationController) PlayerAnimationAccess
				.getPlayerAnimationLayer(player, LAYER_ID);
	}

	public static boolean isPALAvailable() {
		try {
			// Probes for a PAL class by name; a ClassNotFoundException means PAL is absent.
			Class.forName("com.zigythebird.playeranimcore.animation.layered.IAnimation");
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}
}
