/*
 * Checks who wears the hat and how it interacts with a helmet: you and your copies wear it,
 * another player does not, the style picks the part and texture, hatHideHelmet false keeps the
 * helmet drawn, and hatEnabled false draws none.
 */
package com.weldeza;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class WornHatTest {
    private static String player(String frame, String name) {
        // Cuts out one player's section, from "player <name> " up to the next player or
        // first-person line; with no match the whole frame comes back.
        return frame.replaceAll("(?s).*?(player " + name + " .*?)(\nplayer |\nfirst-person).*", "$1");
    }

    private static String frame(String config) throws Exception {
        // Index 3 is the frame after Alex, a copy and a helmet have been added.
        return new StartCommand().write("moonwalk.json", config).each("join Alex", "join Copy self", "wear helmet", "frame")[3];
    }

    @Test
    void theHatIsWornByYouAndYourCopiesOnly() throws Exception {
        String frame = frame("{\"hatEnabled\": true}");
        String self = player(frame, "Player");
        // With the hat on, the helmet is hidden: head=empty, and no helmet item is drawn.
        assertTrue(self.contains("head=empty") && self.contains("part bb_main (1 box, 0 children) entity_cutout moonwalk:textures/entity/mj_hat.png"), self);
        assertFalse(self.contains("MISSING") || self.contains("item iron_helmet"), self);
        assertFalse(player(frame, "Alex").contains("bb_main"), frame);
        assertTrue(player(frame, "Copy").contains("part bb_main"), frame);

        // The simple style draws the part named bone with its own texture, beside the helmet kept
        // by hatHideHelmet false.
        String simple = player(frame("{\"hatEnabled\": true, \"hatStyle\": \"SIMPLE\", \"hatHideHelmet\": false}"), "Player");
        assertTrue(simple.contains("item iron_helmet") && simple.contains("part bone (1 box, 0 children) entity_cutout moonwalk:textures/entity/mj_hat_simple.png"), simple);

        String off = player(frame("{\"hatEnabled\": false}"), "Player");
        // "part b" covers both bb_main and bone, so neither style is drawn.
        assertTrue(off.contains("head=iron_helmet") && !off.contains("part b"), off);
    }
}
