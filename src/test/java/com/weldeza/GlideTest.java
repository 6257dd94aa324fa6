/*
 * Checks one glide end to end: sprint walking, then holding V for a backward glide without step
 * sounds or sprinting, one sync packet per change, the replaced view bobbing, and the logged
 * interval.
 */
package com.weldeza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class GlideTest {
    /**
     * Counts occurrences by splitting; the -1 limit keeps trailing empty pieces, so "x.x." split
     * on "." gives 3 pieces, hence 2.
     */
    private static int count(String text, String part) { return text.split(java.util.regex.Pattern.quote(part), -1).length - 1; }

    @Test
    void holdingVGlidesBackwardsQuietlyAndIsSentAndLogged() throws Exception {
        StartCommand game = new StartCommand();
        // Output indices: 3 is the sprint status, 6 the status after 20 gliding ticks, 7 the
        // frame, 10 the status one tick after release.
        String[] out = game.each("press W", "press CTRL", "tick 5", "status",
                "press V", "tick 20", "status", "frame",
                "release V", "tick", "status");
        String walking = out[3], gliding = out[6], frame = out[7], released = out[10];
        assertTrue(walking.contains("sprinting=true") && walking.contains("sound minecraft:block.grass.step"), walking);

        // While V is held the motion is 0.1 a tick along negative z only.
        assertTrue(gliding.contains("motion (0.000, 0.000, -0.100)"), gliding);
        assertTrue(gliding.contains("sprinting=false"), gliding);
        assertFalse(gliding.contains("sound"), gliding);
        // Twenty ticks of gliding send one packet, so the state goes out on change, not every
        // tick.
        assertEquals(1, count(gliding, "sent to server: MoveSyncPayload"), gliding);
        assertTrue(gliding.contains("state=1]") && gliding.contains("animation Player: [moonwalk:moonwalk ("), gliding);
        assertTrue(frame.contains("view bobbing replaced"), frame);
        assertTrue(frame.contains("walk pos=3.402 speed=0.140"), frame);

        // Release likewise sends exactly one packet, with state 0.
        assertEquals(1, count(released, "sent to server: MoveSyncPayload"), released);
        assertTrue(released.contains("state=0]") && released.contains("animation Player: [none"), released);
        // V was pressed after 5 sprint ticks and held 20, so the interval is 5 to 25.
        assertEquals("G 5 25 0.5 64.0 1.15", game.read("moonwalk-glides.txt").trim());
    }
}
