// Stand-in for Minecraft's Model: a root part (the render type it is drawn with is not kept).
package net.minecraft.client.model;

import java.util.function.Function;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

public abstract class Model {
    protected final ModelPart root;

    protected Model(ModelPart root, Function<Identifier, RenderType> renderType) {
        this.root = root;
    }

    public ModelPart root() { return root; }

    public static class Simple extends Model {
        public Simple(ModelPart root, Function<Identifier, RenderType> renderType) { super(root, renderType); }
    }
}
