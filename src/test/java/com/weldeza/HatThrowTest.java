/*
 * Checks the bow-driven hat throw: charging animation with the hand hidden, the hat riding the
 * released arrow and spinning, lying with the arrow once it is in the ground, and returning to the
 * head when the return timer ends; without hatThrowOnBowDraw the bow acts as usual.
 */
package com.weldeza;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HatThrowTest {
    /**
     * The frame-dump line for the fedora part with its texture.
     */
    private static final String HAT = "part bb_main (1 box, 0 children) entity_cutout moonwalk:textures/entity/mj_hat.png";

    /**
     * Worn means the hat line comes right after the skin drawn at the origin with no rotation.
     */
    private static boolean worn(String frame) { return frame.contains("steve.png t=(0.000, 0.000, 0.000) rot=(0.0, 0.0, 0.0)\n  " + HAT); }

    /**
     * Returns the line drawn under the last "arrow <id>" entry, since the leading greedy match
     * takes the last one; with no arrow in the frame nothing matches and the whole frame comes
     * back.
     */
    private static String arrow(String frame) { return frame.replaceAll("(?s).*\narrow \\d+ [^\n]*\n([^\n]*)\n.*", "$1"); }

    @Test
    void drawingABowThrowsTheHatWhichSpinsLandsAndComesBack() throws Exception {
        StartCommand game = new StartCommand().write("moonwalk.json", "{\"hatEnabled\": true, \"hatThrowOnBowDraw\": true}");
        // Ticks since release at each frame: 1 at index 8, 2 at 10, 11 at 12, 59 at 14 and 60 at
        // 16.
        String[] out = game.each("hold bow", "use", "tick 10", "status", "frame",
                "stopuse", "tick", "status", "frame", "tick", "frame", "tick 9", "frame", "tick 48", "frame", "tick", "frame");
        // While drawing, the charge animation runs in THIRD_PERSON_MODEL first-person mode.
        assertTrue(out[3].contains("animation Player: [moonwalk:hat_throw_charge (first person THIRD_PERSON_MODEL"), out[3]);
        assertTrue(out[4].contains("first-person MAIN_HAND: not drawn"), out[4]);

        assertTrue(out[7].contains("animation Player: [moonwalk:hat_throw_release ("), out[7]);
        // One tick after release the arrow is drawn as the hat, at -66 degrees about y.
        assertTrue(arrow(out[8]).contains(HAT) && arrow(out[8]).endsWith("rot=(180.0, -66.0, -0.0)"), out[8]);
        assertTrue(arrow(out[10]).endsWith("rot=(180.0, -42.0, -0.0)"), "24 degrees a tick: " + out[10]);
        assertFalse(worn(out[10]), out[10]);
        // By tick 11 the arrow is stuck and the hat sits at a fixed pose, raised 0.75.
        assertTrue(arrow(out[12]).contains(HAT + " t=(0.000, 0.750, 0.000) rot=(0.0, -90.0, -0.0)"), "in the ground: " + out[12]);
        // Tick 59 is one short of the timer, so the hat is still on the arrow.
        assertTrue(arrow(out[14]).contains(HAT) && !worn(out[14]), out[14]);
        // The return timer (60 ticks from the throw) has run out: the hat is back, the arrow is an arrow.
        assertTrue(worn(out[16]), out[16]);
        assertTrue(arrow(out[16]).startsWith("  part arrow (3 boxes"), out[16]);

        // With hatThrowOnBowDraw left at its default, a bow draw keeps the arm in first person and
        // the arrow keeps its own model.
        StartCommand plain = new StartCommand().write("moonwalk.json", "{\"hatEnabled\": true}");
        String[] bow = plain.each("hold bow", "use", "tick 10", "frame", "stopuse", "tick", "frame");
        assertTrue(bow[3].contains("first-person MAIN_HAND: arm with bow"), bow[3]);
        assertTrue(arrow(bow[6]).startsWith("  part arrow (3 boxes"), bow[6]);
    }
}
