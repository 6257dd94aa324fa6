// Stand-in for Minecraft's EntityRendererProvider: the context renderers are built with.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;

public interface EntityRendererProvider {
    record Context(EntityModelSet getModelSet) {
        public ModelPart bakeLayer(ModelLayerLocation layer) { return getModelSet.bakeLayer(layer); }
    }
}
