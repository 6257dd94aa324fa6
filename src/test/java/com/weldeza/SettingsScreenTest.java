/*
 * Drives the settings screen through console clicks and checks the tabs, changed labels, sounds,
 * an opened link, the animated hat preview thrown by a drag, the camera change, the saved config,
 * the M key, and unknown commands.
 */
package com.weldeza;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SettingsScreenTest {
    @Test
    void theScreenEditsTheConfigAndSavesItOnClose() throws Exception {
        // Output indices follow this list: 2 the first screen dump, 7 and 11 later dumps, 18 the
        // last click, 19 the status after the clicks, 20 a frame, then the click, drag and release
        // at 21 to 23.
        List<String> lines = new ArrayList<>(List.of("chat /moonwalk", "tick", "screen", "status",
                "click 200 90", "click 60 130", "click 121 190", "screen", "click 60 70",
                "click 200 115", "click 60 130", "screen", "click 60 70",
                "click 200 150", "click 200 145", "click 200 188", "click 60 105", "click 195 20", "click 12 12", "status",
                "frame", "click 367 110", "drag 300 110 -40 0", "up 300 110"));
        // Twenty-five frames after the release, at indices 24 to 48, give the thrown preview time
        // to reach the edge and come back.
        for (int i = 0; i < 25; i++) lines.add("frame");
        // Then esc at 49, its status at 50, M and a tick, the screen dump at 53, and the chat line
        // at 54.
        lines.addAll(List.of("esc", "status", "press M", "tick", "screen", "chat /nosuchcommand"));
        StartCommand game = new StartCommand();
        String[] out = game.each(lines.toArray(String[]::new));
        assertTrue(out[2].contains("Button \"Moonwalk\"") && out[2].contains("Button \"Lean\"")
                && out[2].contains("CosmeticTabButton \"Cosmetic\""), out[2]);
        // While the screen is open the camera is third person from behind.
        assertTrue(out[3].contains("camera THIRD_PERSON_BACK"), out[3]);
        assertTrue(out[7].contains("\"Smooth Start: ON\"") && out[7].contains("\"Glide Speed: 0.55\""), out[7]);
        assertTrue(out[11].contains("\"Camera Lock: OFF\"") && out[11].contains("\"Dodge Slip: 1.00\""), out[11]);
        String clicks = out[19];
        // These three sounds come in one status, in this order.
        assertTrue(clicks.contains("sound minecraft:item.armor.equip_leather\nsound minecraft:ui.button.click\nsound moonwalk:hee_hee\n"), clicks);
        // The final click opens a web link.
        assertTrue(out[18].contains("open URI https://www.youtube.com/@samplemaker"), out[18]);
        assertTrue(out[20].contains("blit moonwalk:textures/gui/hat_fedora_render.png") && out[20].contains("skin root moonwalk:textures/entity/preview_skin.png"), out[20]);
        // Joins outputs 20 to 48, every frame from before the drag to the last one.
        String frames = String.join("", java.util.Arrays.copyOfRange(out, 20, 49));
        assertFalse(frames.contains("MISSING"), frames);
        // Thrown to the left, the preview drifts and bounces off the left edge with its particles.
        assertNotEquals(out[24].replaceAll("(?s).*(skin root.*?)\n.*", "$1"), out[25].replaceAll("(?s).*(skin root.*?)\n.*", "$1"));
        List<Integer> left = new ArrayList<>();
        var boxes = java.util.regex.Pattern.compile("preview_skin.png (-?\\d+) ").matcher(frames);
        while (boxes.find()) left.add(Integer.parseInt(boxes.group(1)));
        int edge = left.indexOf(java.util.Collections.min(left));
        // The smallest x is at most 6, the last one lies right of it, so the preview reached the
        // left edge and came back, and the particle colour shows.
        assertTrue(left.get(edge) <= 6 && left.get(left.size() - 1) > left.get(edge) && frames.contains("FFDD66"), frames);

        // Esc closes the screen and puts the camera back to first person.
        assertTrue(out[50].contains("camera FIRST_PERSON screen none"), out[50]);
        String saved = game.read("moonwalk.json");
        for (String value : List.of("\"smoothStart\": true", "\"glideSpeed\": 0.55", "\"leanCameraLock\": false",
                "\"hatEnabled\": true", "\"hatStyle\": \"FEDORA\"")) {
            assertTrue(saved.contains(value), value + " in " + saved);
        }
        // The M key opens the same settings screen.
        assertTrue(out[53].contains("screen MoonWalk Settings"), out[53]);
        // A command with no registered literal gives the unknown-command message.
        assertTrue(out[54].contains("Unknown or incomplete command: nosuchcommand"), out[54]);
    }
}
