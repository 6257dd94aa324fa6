/*
 * Registers the client command moonwalk, which takes no arguments; running it only sets
 * MoonwalkClient.openSettingsPending and returns 1 to report success.
 */
package com.weldeza.client;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;

public class MoonwalkCommands {

    public static void register() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(ClientCommands
                        .literal("moonwalk")
                        .executes(ctx -> {
                            MoonwalkClient.openSettingsPending = true;
                            return 1;
                        })));
    }
}
