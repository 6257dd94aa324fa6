/*
 * Checks the glide log file: an interval still open at disconnect is written out, and an oversized
 * log is cut to its newest lines when loaded.
 */
package com.weldeza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class GlideLogFileTest {
    @Test
    void aDisconnectWhileGlidingWritesTheOpenInterval() throws Exception {
        StartCommand game = new StartCommand();
        game.run("tick 2", "press V", "tick 5", "disconnect");
        // V goes down after 2 ticks and the disconnect comes 5 ticks later, so the open interval
        // is logged as 2 to 7.
        assertEquals("G 2 7 0.5 64.0 0.5", game.read("moonwalk-glides.txt").trim());
    }

    @Test
    void aLogOfMoreThan20000IntervalsIsCutToTheNewestOnLoad() throws Exception {
        StringBuilder log = new StringBuilder();
        // Interval i runs from i*10 to i*10+5 for i from 0 to 20,004; keeping the newest 20,000
        // drops i 0 to 4, so the first kept line is G 50 55.
        for (int i = 0; i < 20_005; i++) log.append("G ").append(i * 10).append(' ').append(i * 10 + 5).append(" 0.5 64.0 0.5\n");
        StartCommand game = new StartCommand().write("moonwalk-glides.txt", log.toString());
        // Time 12 falls in the dropped interval 10 to 15 and time 52 in the kept 50 to 55, so the
        // copy's animation shows which intervals survived.
        String[] out = game.each("join Copy self", "time 12", "tick 2", "status", "time 52", "tick 2", "status");
        List<String> kept = List.of(game.read("moonwalk-glides.txt").split("\\R"));
        assertEquals(20_000, kept.size());
        assertEquals("G 50 55 0.5 64.0 0.5", kept.get(0));
        assertTrue(out[3].contains("animation Copy: [none"), "a dropped interval: " + out[3]);
        assertTrue(out[6].contains("animation Copy: [moonwalk:moonwalk ("), "a kept one: " + out[6]);
    }
}
