/*
 * Checks config loading at game start: values out of range are clamped and saved back, missing
 * keys are filled in, and an unreadable file leaves the defaults in force.
 */
package com.weldeza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ConfigFileTest {
    @Test
    void outOfRangeValuesAreClampedAndWrittenBack() throws Exception {
        // 2.5 comes back as 1.0, 0 as 0.05 and -1 as 0.0, and the absent hatStyle is written as
        // FEDORA.
        StartCommand game = new StartCommand().write("moonwalk.json", "{\"glideSpeed\": 2.5, \"limbSwingFactor\": 0, \"leanSlip\": -1}");
        game.run();
        String saved = game.read("moonwalk.json");
        assertTrue(saved.contains("\"glideSpeed\": 1.0") && saved.contains("\"limbSwingFactor\": 0.05")
                && saved.contains("\"leanSlip\": 0.0") && saved.contains("\"hatStyle\": \"FEDORA\""), saved);
    }

    @Test
    void anEmptyOrBrokenFileFallsBackToTheDefaults() throws Exception {
        // An empty file is rewritten with every default.
        StartCommand empty = new StartCommand().write("moonwalk.json", "");
        empty.run();
        assertTrue(empty.read("moonwalk.json").contains("\"limbSwingFactor\": 0.35"));

        StartCommand broken = new StartCommand().write("moonwalk.json", "{\"glideSpeed\": 0.5, ");
        String out = broken.run();
        assertTrue(out.contains("[MoonWalk] Failed to read config, using defaults"), out);
        // A file that fails to parse is left byte for byte as it was, not overwritten with the
        // defaults.
        assertEquals("{\"glideSpeed\": 0.5, ", broken.read("moonwalk.json"));
    }
}
