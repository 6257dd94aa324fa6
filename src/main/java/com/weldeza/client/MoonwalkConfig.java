/*
 * Holds the user settings in one lazily created instance, stored as pretty-printed JSON in
 * moonwalk.json under the loader's config directory. get loads on first use. load reads the file
 * when present, falls back to defaults if it is missing, unreadable or parses to null, clamps the
 * numeric fields and writes the result back. save clamps again before writing, so out-of-range
 * values set in code are corrected on disk as well.
 */
package com.weldeza.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.weldeza.Moonwalk;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class MoonwalkConfig {

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static MoonwalkConfig INSTANCE;

	public boolean allowStrafe  = true;
	public boolean smoothStart  = false;
	public boolean playAnimation    = true;
	public boolean slowVanillaSwing = true;
	public float limbSwingFactor = 0.35f;
	public boolean muteFootsteps = true;
	public boolean cameraSway    = true;
	public float glideSpeed      = 1.0f;
	public boolean moonwalkHandVariant = false;
	public float leanSlip       = 1.0f;
	public boolean leanMuteFootsteps = true;
	public boolean leanSneak         = false;
	public boolean leanCameraLock = true;
	public boolean leanCameraTilt = true;
	public boolean leanHandVariant = false;
	public boolean freeLookEnabled = false;

	public boolean hatEnabled      = false;
	public boolean hatHideHelmet   = true;
	public HatStyle hatStyle       = HatStyle.FEDORA;
	public boolean hatThrowOnBowDraw = false; // throw the hat when drawing a bow
	public boolean hatFallOnLean   = false;

	public enum HatStyle {
		FEDORA("Fedora"),
		SIMPLE("Simple");

		public final String label;

		HatStyle(String label) { this.label = label; }

		@Override
		public String toString() { return label; }
	}

	public static MoonwalkConfig get() {
		if (INSTANCE == null) load();
		return INSTANCE;
	}

	private static Path path() {
		return FabricLoader.getInstance().getConfigDir().resolve("moonwalk.json");
	}

	public static void load() {
		boolean read = true;
		try {
			Path p = path();
			if (Files.exists(p)) {
				// Gson builds the object through the no-argument constructor, so fields absent
				// from the file keep their initializer defaults; an empty file parses to null.
				INSTANCE = GSON.fromJson(Files.readString(p), MoonwalkConfig.class);
			}
		} catch (Exception e) {
			Moonwalk.LOGGER.error("[MoonWalk] Failed to read config, using defaults", e);
			read = false;
		}
		if (INSTANCE == null) INSTANCE = new MoonwalkConfig();
		INSTANCE.clamp();
		// Saving right after loading writes back the clamped values and creates the file on first
		// run. A file that could not be read is left as it is.
		if (read) save();
	}

	public static void save() {
		if (INSTANCE == null) return;
		INSTANCE.clamp();
		try {
			Files.writeString(path(), GSON.toJson(INSTANCE));
		} catch (IOException e) {
			Moonwalk.LOGGER.error("[MoonWalk] Failed to save config", e);
		}
	}

	private void clamp() {
		// Ranges kept: glideSpeed 0.1 to 1.0, limbSwingFactor 0.05 to 1.0, leanSlip 0.0 to 1.0;
		// for example, a stored glideSpeed of 1.5 becomes 1.0 and 0.02 becomes 0.1.
		if (glideSpeed     < 0.1f) glideSpeed = 0.1f;
		if (glideSpeed     > 1.0f) glideSpeed = 1.0f;
		if (limbSwingFactor < 0.05f) limbSwingFactor = 0.05f;
		if (limbSwingFactor > 1.0f) limbSwingFactor = 1.0f;
		if (leanSlip       < 0.0f) leanSlip = 0.0f;
		if (leanSlip       > 1.0f) leanSlip = 1.0f;
	}

	// Player-configured glide speed
	public float effectiveSpeed() {
		// Returns glideSpeed as stored, which is within 0.1 to 1.0 once load or save has clamped
		// it.
		return glideSpeed;
	}
}
