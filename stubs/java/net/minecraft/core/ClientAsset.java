// Stand-in for Minecraft's ClientAsset: a texture named by an id, found under textures/.
package net.minecraft.core;

import net.minecraft.resources.Identifier;

public interface ClientAsset {
    interface Texture extends ClientAsset {
        Identifier texturePath();
    }

    record ResourceTexture(Identifier id) implements Texture {
        @Override public Identifier texturePath() {
            return Identifier.fromNamespaceAndPath(id.getNamespace(), "textures/" + id.getPath() + ".png");
        }
    }
}
