// Stand-in for Fabric API's FabricDataGenerator: the output folder that packs would be written to.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;

public record FabricDataGenerator(Path outputFolder) {}
