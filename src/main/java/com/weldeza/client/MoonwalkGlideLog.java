package com.weldeza.client;

import com.weldeza.MoonwalkNetworking;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

// Recorder for the glide animation: remembers every stretch of time the local
// player was gliding (or leaning), so that during playback the copy of the
// player carrying your UUID can be animated at the recorded moments.
//
// Storage is one human-readable line per interval in config/moonwalk-glides.txt:
//   "G fromTick toTick x y z"   gliding
//   "L fromTick toTick x y z"   leaning
//   "fromTick toTick x y z"     old format without type letter, read as gliding
// One appended line when the state stops — never per tick. Only the most recent
// MAX_ENTRIES intervals are kept; the oldest get compacted away on load.
@Environment(EnvType.CLIENT)
public class MoonwalkGlideLog {

    /**
     * Enforced only in load(); intervals appended during a session are not trimmed until the next
     * load.
     */
    private static final int MAX_ENTRIES = 20_000;
    private static final double MATCH_RADIUS = 64.0;            // clock/position gate
    private static final double STATIONARY_RADIUS = 12.0;       // match radius while standing still
    private static final double MIN_MOVE_SPEED = 0.03; // b/t (~0.6 b/s), below = standing

    /** One recorded activity interval: G (glide) or L (lean) — same field layout either way. */
    private record Interval(char type, long start, long end, double x, double y, double z) {}

    private static final List<Interval> intervals = new ArrayList<>();
    private static boolean loaded = false;

    // The currently open (not yet written) state interval.
    private static char openType = 0;   // 0 = none open
    private static long openStart = -1;
    private static double startX, startY, startZ;

    // Index of the interval currently applied, kept while it still matches.
    private static int activeIdx = -1;
    /**
     * Entity id to the (x, z) seen on the previous tick; matchAnim derives per-tick speed from it.
     */
    private static final Map<Integer, double[]> lastPos = new HashMap<>();
    /**
     * Weak so a discarded level can be collected; compared by identity to detect a world change.
     */
    private static WeakReference<Object> lastWorld = new WeakReference<>(null);

    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve("moonwalk-glides.txt");
    }

    public static void load() {
        // Set before reading, so a failed load is not retried in this session.
        if (loaded) return;
        loaded = true;
        try {
            Path p = path();
            if (!Files.exists(p)) return;
            for (String line : Files.readAllLines(p)) {
                // Splitting on single spaces means doubled spaces or blank lines change the part
                // count, and such lines are skipped.
                String[] parts = line.trim().split(" ");
                try {
                    if (parts.length == 6 && parts[0].length() == 1 && (parts[0].charAt(0) == 'G' || parts[0].charAt(0) == 'L')) {
                        intervals.add(new Interval(parts[0].charAt(0),
                            Long.parseLong(parts[1]), Long.parseLong(parts[2]),
                            Double.parseDouble(parts[3]), Double.parseDouble(parts[4]), Double.parseDouble(parts[5])));
                    } else if (parts.length == 5) {
                        // Pre-lean format ("from to x y z") — always a glide.
                        intervals.add(new Interval('G',
                            Long.parseLong(parts[0]), Long.parseLong(parts[1]),
                            Double.parseDouble(parts[2]), Double.parseDouble(parts[3]), Double.parseDouble(parts[4])));
                    }
                } catch (NumberFormatException ignored) {
                }
            }
            // Keeps the newest MAX_ENTRIES in file order and rewrites the file to match; a rewrite
            // failure lands in the catch below and leaves the list trimmed in memory only.
            if (intervals.size() > MAX_ENTRIES) {
                intervals.subList(0, intervals.size() - MAX_ENTRIES).clear();
                rewrite();
            }
        } catch (IOException e) {
            System.err.println("[MoonWalk-GlideLog] load failed: " + e.getMessage());
        }
    }

    // A second player instance carrying your UUID means we're watching a
    // playback, and our own activity here must never be recorded.
    public static boolean isPlaybackWorld(Minecraft client) {
        if (client.level == null) return false;
        UUID selfUuid = client.getUser().getProfileId();
        if (selfUuid == null) return false;
        for (Player p : client.level.players()) {
            if (p != client.player && selfUuid.equals(p.getUUID())) return true;
        }
        return false;
    }

    public static void onStateChange(Minecraft client, int newState) {
        if (client.level == null || client.player == null) return;
        // While watching a playback, self-state changes are dropped so they
        // can't write a bogus interval.
        if (isPlaybackWorld(client)) {
            openType = 0;
            openStart = -1;
            return;
        }
        // Close whatever was open.
        if (openType != 0 && openStart >= 0) {
            // The stored position is where the state began; the end tick is the game time at
            // closing.
            append(openType, openStart, client.level.getGameTime());
        }
        openType = 0;
        openStart = -1;
        char type = newState == MoonwalkNetworking.STATE_GLIDE ? 'G'
                : newState == MoonwalkNetworking.STATE_LEAN ? 'L' : 0; // anything else records nothing
        if (type != 0) {
            openType = type;
            openStart = client.level.getGameTime();
            startX = client.player.getX();
            startY = client.player.getY();
            startZ = client.player.getZ();
        }
    }

    /** Force-close the open interval (disconnect / world switch). */
    public static void closeOpen(Minecraft client) {
        // In a playback world the open interval is dropped instead of written.
        if (openType != 0 && openStart >= 0 && client.level != null && !isPlaybackWorld(client)) {
            append(openType, openStart, client.level.getGameTime());
        }
        openType = 0;
        openStart = -1;
    }

    private static void append(char type, long from, long to) {
        // Added in memory before the write, so a failed write still counts for this session.
        intervals.add(new Interval(type, from, to, startX, startY, startZ));
        try {
            // The leading "" makes type append as a character; char + ' ' alone would add
            // numerically.
            Files.writeString(path(),
                "" + type + ' ' + from + ' ' + to + ' ' + startX + ' ' + startY + ' ' + startZ + System.lineSeparator(),
                StandardOpenOption.CREATE,
                StandardOpenOption.APPEND);
        } catch (IOException e) {
            System.err.println("[MoonWalk-GlideLog] append failed: " + e.getMessage());
        }
    }

    private static void rewrite() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Interval iv : intervals) {
            sb.append(iv.type).append(' ').append(iv.start).append(' ').append(iv.end).append(' ')
                .append(iv.x).append(' ').append(iv.y).append(' ').append(iv.z).append(System.lineSeparator());
        }
        // Default options truncate, replacing the whole file.
        Files.writeString(path(), sb.toString());
    }

    /**
     * Per tick: match every copy of yourself (another player instance carrying
     * your UUID) against the recorded intervals and sync its animation.
     */
    public static void tick(Minecraft client) {
        if (client.level == null) return;
        // Returns before the world-change reset, so activeIdx and lastPos may be stale when
        // playback is re-enabled.
        if (!MoonwalkConfig.get().playAnimation) return;
        // World change: reset matching state and all animations.
        if (lastWorld.get() != client.level) {
            lastWorld = new WeakReference<>(client.level);
            activeIdx = -1;
            lastPos.clear();
            MoonwalkAnimationHandler.clearAll();
        }
        // Only players sharing your UUID, other than the local player, are animated.
        UUID selfUuid = client.getUser().getProfileId();
        if (selfUuid == null) return;
        long now = client.level.getGameTime();
        for (AbstractClientPlayer player : client.level.players()) {
            if (player == client.player || !selfUuid.equals(player.getUUID())) continue;
            // matchAnim must read lastPos before the put below, or the speed would always be zero.
            MoonwalkAnimationHandler.sync(player, matchAnim(now, player));
            lastPos.put(player.getId(), new double[]{player.getX(), player.getZ()});
        }
    }

    /**
     * Finds the recorded interval this player sits in. Returns the chosen anim
     * (or null = none). Two-stage:
     *  - already active → stay on as long as clock and position gate hold
     *  - not active → engage only when the player moves backward relative to
     *    its body, or, when standing still, is within the small stationary radius
     */
    private static Identifier matchAnim(long tick, AbstractClientPlayer player) {
        // Active stickiness: stay on that exact interval by index while it matches.
        if (activeIdx >= 0 && activeIdx < intervals.size()) {
            Interval iv = intervals.get(activeIdx);
            if (tick >= iv.start && tick <= iv.end && withinSq(player, iv, MATCH_RADIUS)) {
                return animOf(iv);
            }
            // One activeIdx is shared by every copy, so a miss here drops it for all of them.
            activeIdx = -1;
        }
        double[] prev = lastPos.get(player.getId());
        // A player's first tick has no previous position and cannot start a match; an already
        // active interval still holds above.
        if (prev == null) return null;
        double dx = player.getX() - prev[0];
        double dz = player.getZ() - prev[1];
        double speed = Math.sqrt(dx * dx + dz * dz);
        // Latest matching interval wins.
        for (int i = intervals.size() - 1; i >= 0; i--) {
            Interval iv = intervals.get(i);
            if (tick < iv.start || tick > iv.end || !withinSq(player, iv, MATCH_RADIUS)) continue;
            boolean looksReal;
            if (speed >= MIN_MOVE_SPEED) {
                // Moving: only predominantly backward motion counts as the anim.
                float yawRad = player.yBodyRot * (float) (Math.PI / 180.0);
                double forwardX = -Mth.sin(yawRad);
                double forwardZ = Mth.cos(yawRad);
                // Dividing by speed gives the cosine between motion and facing (speed >= 0.03, so
                // never zero). Straight back is -1; -0.2 needs motion more than about 101 degrees
                // off the body direction.
                double forwardSpeed = (forwardX * dx + forwardZ * dz) / speed;
                looksReal = forwardSpeed < -0.2;
            } else {
                // Standing still: position alone identifies the moment.
                looksReal = withinSq(player, iv, STATIONARY_RADIUS);
            }
            if (looksReal) {
                activeIdx = i;
                return animOf(iv);
            }
        }
        return null;
    }

    private static Identifier animOf(Interval iv) {
        return iv.type == 'L' ? MoonwalkAnimationHandler.ANIM_LEAN : MoonwalkAnimationHandler.ANIM_MOONWALK;
    }

    private static boolean withinSq(AbstractClientPlayer player, Interval iv, double radius) {
        double dx = player.getX() - iv.x;
        double dy = player.getY() - iv.y;
        double dz = player.getZ() - iv.z;
        // Squared distances avoid a sqrt; y counts too, so height differences can fail the gate.
        return dx * dx + dy * dy + dz * dz <= radius * radius;
    }
}
