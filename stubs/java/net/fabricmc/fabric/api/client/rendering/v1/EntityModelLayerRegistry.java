// Stand-in for Fabric API's EntityModelLayerRegistry: adds model layer definitions to the game's.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public final class EntityModelLayerRegistry {
    @FunctionalInterface
    public interface TexturedLayerDefinitionProvider {
        LayerDefinition createLayerDefinition();
    }

    public static void registerModelLayer(ModelLayerLocation layer, TexturedLayerDefinitionProvider provider) {
        // The definition goes straight into the stub's EntityModelSet. Fabric instead keeps the
        // provider and adds it when the game builds its layer definitions.
        EntityModelSet.register(layer, provider::createLayerDefinition);
    }
}
