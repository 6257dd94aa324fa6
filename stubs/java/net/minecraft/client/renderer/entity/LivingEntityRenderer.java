// Stand-in for Minecraft's LivingEntityRenderer: a model and the layers drawn after it.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.entity.layers.RenderLayer;

public abstract class LivingEntityRenderer<T, S, M> implements RenderLayerParent<S, M> {
    protected final M model;
    protected final List<RenderLayer<S, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(M model) { this.model = model; }

    @Override public M getModel() { return model; }

    public void addLayer(RenderLayer<S, M> layer) { layers.add(layer); }
}
