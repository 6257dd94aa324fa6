/*
 * Checks the lean on B: a short slip back, then the player holds still with the camera held, and
 * on release a fading camera, lean_end, and an L interval in the log.
 */
package com.weldeza;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LeanTest {
    @Test
    void holdingBSlipsThenHoldsTheCameraAndFadesOutOnRelease() throws Exception {
        StartCommand game = new StartCommand();
        // Output indices: 2 after 7 ticks, 4 and 5 after 10, 9 after A and V for 2 more, then 14
        // and 15 one tick after release, 17 eight ticks after, 19 nine.
        String[] out = game.each("press B", "tick 7", "status", "tick 3", "status", "frame",
                "press A", "press V", "tick 2", "status",
                "release V", "release A", "release B", "tick", "status", "frame", "tick 7", "status", "tick", "status");
        // Seven ticks of B have slipped the player from z 0.5 to -0.1 and sent state 2, without
        // step sounds.
        assertTrue(out[2].contains("position (0.500, 64.000, -0.100)") && out[2].contains("state=2]"), out[2]);
        assertTrue(out[2].contains("animation Player: [moonwalk:lean ("), out[2]);
        assertFalse(out[2].contains("sound"), out[2]);
        // By tick 10 the slip is over and the motion is zero.
        assertTrue(out[4].contains("motion (0.000, 0.000, 0.000)"), out[4]);
        // The camera keeps a pitch of -6 degrees and the walk cycle is at rest.
        assertTrue(out[5].contains("camera at (0.500, 65.620, 0.500) yRot=0.00 xRot=-6.00"), out[5]);
        assertTrue(out[5].contains("player Player at (0.500, 64.000, 0.500) walk pos=0.000 speed=0.000"), out[5]);
        // A adds no strafe and V keeps the lean: nothing moves, nothing is sent.
        assertTrue(out[9].contains("position (0.500, 64.000, -0.100)") && !out[9].contains("sent to server"), out[9]);

        assertTrue(out[14].contains("state=0]") && out[14].contains("[moonwalk:lean_end ("), out[14]);
        // One tick after release the camera z has gone from 0.5 to 0.23, part way toward the
        // player.
        assertTrue(out[15].contains("camera at (0.500, 65.620, 0.230)"), out[15]);
        assertTrue(out[17].contains("[moonwalk:lean_end ("), out[17]);
        // lean_end still plays 8 ticks after release and is gone by the ninth.
        assertTrue(out[19].contains("animation Player: [none ("), out[19]);
        // The lean lasted 7+3+2 = 12 ticks, logged as L 0 12 at the start position.
        assertTrue(game.read("moonwalk-glides.txt").startsWith("L 0 12 0.5 64.0 0.5"));
    }
}
