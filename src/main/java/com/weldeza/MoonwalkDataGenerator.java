/*
 * Fabric data-generation entrypoint whose callback adds no providers, so running the data
 * generator creates nothing for this mod.
 */
package com.weldeza;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class MoonwalkDataGenerator implements DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
        // no-op, no pack/assets generated
    }
}
