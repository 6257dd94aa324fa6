/*
 * Checks that glide states a remote player sends are relayed by the server to everyone and animate
 * that player on this client, and that this client's own glide reaches others without the echo
 * moving its view of them.
 */
package com.weldeza;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class GlideSyncTest {
    @Test
    void theServerRelaysEachStateWithTheSendersUuidAndOthersAnimate() throws Exception {
        StartCommand game = new StartCommand();
        String[] out = game.each("join Alex", "remote Alex 1", "tick", "status", "remote Alex 2", "tick", "status",
                "remote Alex 0", "tick", "status", "tick 8", "status", "remote Alex 5", "tick", "status", "press V", "tick", "status");
        // Takes Alex's UUID from the join output: the text after "UUID " up to the closing
        // parenthesis.
        String alex = out[0].replaceAll("(?s).*UUID (\\S+)\\).*", "$1").trim();
        // The relay goes to every player, the sender included, tagged with the sender's UUID.
        assertTrue(out[3].contains("server to Player: MoveSyncPayload[playerId=" + alex + ", state=1]"), out[3]);
        assertTrue(out[3].contains("server to Alex: MoveSyncPayload[playerId=" + alex + ", state=1]"), out[3]);
        assertTrue(out[3].contains("animation Alex: [moonwalk:moonwalk ("), out[3]);
        assertTrue(out[6].contains("animation Alex: [moonwalk:lean ("), out[6]);
        // State 0 after a lean plays lean_end rather than stopping outright.
        assertTrue(out[9].contains("animation Alex: [moonwalk:lean_end ("), out[9]);
        // Eight ticks later lean_end has finished and nothing plays.
        assertTrue(out[11].contains("animation Alex: [none ("), out[11]);
        // State 5 matches no animation, so none plays.
        assertTrue(out[14].contains("animation Alex: [none ("), out[14]);
        // The local glide reaches Alex; the copy that comes back to this client changes nothing.
        assertTrue(out[16].contains("server to Alex: MoveSyncPayload[playerId=a01e3843-e521-3998-958a-f459800e4d11, state=1]"), out[16]);
        assertTrue(out[17].contains("animation Player: [moonwalk:moonwalk (") && out[17].contains("animation Alex: [none ("), out[17]);
    }
}
