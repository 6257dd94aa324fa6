/*
 * Checks replay of a logged interval on a copy of yourself: the copy animates only inside a logged
 * time, when it moves backwards or stands near the logged spot, with the interval's kind; the log
 * is read but not written meanwhile.
 */
package com.weldeza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ReplayTest {
    /**
     * Lines: a glide 100 to 200 at 0.5 64 0.5, a lean 300 to 400 at 10.5 64 0.5, a line with no
     * kind letter, one with "x" for its end, and an empty line; the run exits 0 with the last two
     * present.
     */
    private static final String LOG = "G 100 200 0.5 64.0 0.5\nL 300 400 10.5 64.0 0.5\n50 60 0.5 64 0.5\nG 1 x 0.5 64 0.5\n\n";

    @Test
    void aCopyOfYourselfIsAnimatedDuringTheRecordedIntervals() throws Exception {
        StartCommand game = new StartCommand().write("moonwalk-glides.txt", LOG);
        // Output indices: 6 after stepping z 0.5 to 0.7, 9 after stepping back, 12 at x 100, 15 at
        // x 5, 18 at time 250, 22 at time 350, 26 at time 55.
        String[] out = game.each("join Copy self", "time 150", "move Copy 0.5 64 0.5 0", "tick",
                "move Copy 0.5 64 0.7", "tick", "status",
                "move Copy 0.5 64 0.5", "tick", "status",
                "move Copy 100 64 0.5", "tick", "status",
                "move Copy 5 64 0.5", "tick 2", "status",
                "time 250", "tick", "status",
                "time 350", "move Copy 10.5 64 0.5", "tick 2", "status",
                "time 55", "move Copy 0.5 64 0.5", "tick 2", "status",
                "press V", "tick 3", "release V", "tick");
        assertTrue(out[6].contains("animation Copy: [none"), "moved forwards: " + out[6]);
        // Going from z 0.7 back to 0.5 is backwards for the copy facing yaw 0.
        assertTrue(out[9].contains("animation Copy: [moonwalk:moonwalk ("), "moved backwards: " + out[9]);
        assertTrue(out[12].contains("animation Copy: [none"), "too far: " + out[12]);
        // Standing still 4.5 blocks from the logged x counts as near; 99.5 does not.
        assertTrue(out[15].contains("animation Copy: [moonwalk:moonwalk ("), "standing near: " + out[15]);
        assertTrue(out[18].contains("animation Copy: [none"), "outside the time: " + out[18]);
        assertTrue(out[22].contains("animation Copy: [moonwalk:lean ("), "lean interval: " + out[22]);
        assertTrue(out[26].contains("animation Copy: [moonwalk:moonwalk ("), "old format line: " + out[26]);
        // Gliding with V while the copy is present leaves the file exactly as written.
        assertEquals(LOG, game.read("moonwalk-glides.txt"), "nothing recorded while the copy is there");

        StartCommand off = new StartCommand().write("moonwalk-glides.txt", LOG).write("moonwalk.json", "{\"playAnimation\": false}");
        String still = off.each("join Copy self", "time 150", "tick 2", "status")[3];
        // With playAnimation off nothing is ever triggered, so the controller list is empty.
        assertTrue(still.contains("animation Copy: []"), still);
    }
}
