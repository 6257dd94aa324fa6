package com.weldeza;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entrypoint. Registers the glide-sync payloads and the
 * server-side relay that passes each player's glide state on to
 * every other player on the same server.
 */
public class Moonwalk implements ModInitializer {
    public static final String MOD_ID = "moonwalk";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Payload types are registered before the receiver that uses them. This runs once, on
        // clients and dedicated servers alike.
        MoonwalkNetworking.registerPayloads();
        MoonwalkNetworking.registerServerReceiver();
        LOGGER.info("[MoonWalk] initialized (networking ready)");
    }
}
