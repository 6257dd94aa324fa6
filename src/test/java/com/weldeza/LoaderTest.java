/*
 * Checks that launching the game runs both entrypoints with the mixins applied and writes the
 * config, and that a data-generation launch exits having written nothing.
 */
package com.weldeza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class LoaderTest {
    @Test
    void startCallsBothEntrypointsWithTheMixinsApplied() throws Exception {
        StartCommand game = new StartCommand();
        String out = game.run("tick 5", "status");
        assertTrue(out.contains("[MoonWalk] initialized (networking ready)"), out);
        assertTrue(out.contains("Mixing KeyboardInputMixin from moonwalk.mixins.json into net.minecraft.client.player.KeyboardInput"), out);
        // Five ticks in, the player is still at spawn, 0.5 64 0.5, facing yaw 0.
        assertTrue(out.contains("position (0.500, 64.000, 0.500) yaw 0.0 game time 5"), out);
        // The client entrypoint loads the config, which writes the defaults back.
        assertTrue(game.read("moonwalk.json").contains("\"glideSpeed\": 1.0"), game.read("moonwalk.json"));
    }

    @Test
    void datagenExitsWritingNothing() throws Exception {
        StartCommand game = new StartCommand();
        // No console input is given; the run must end by itself after data generation.
        String out = game.launch(List.of("-Dfabric-api.datagen"), "");
        assertTrue(out.contains("Data generation done"), out);
        try (var files = Files.walk(game.gameDir)) {
            // Files.walk counts the start directory too, so 2 means the game dir plus the config
            // dir StartCommand made, and nothing else.
            assertEquals(2, files.count(), "only the game dir and its empty config dir");
        }
    }
}
