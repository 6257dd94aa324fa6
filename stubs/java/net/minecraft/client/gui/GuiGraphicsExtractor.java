// Stand-in for Minecraft's GuiGraphicsExtractor: records what a screen draws, marking textures
// that are not resources on the class path.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.Model;
import net.minecraft.resources.Identifier;

/**
 * Each call here is only recorded as a text line in draws, with textures that are not on the class
 * path marked; nothing is drawn.
 */
public class GuiGraphicsExtractor {
    private final List<String> draws = new ArrayList<>();

    public List<String> draws() { return draws; }

    private static String texture(Identifier texture) { return texture + (texture.exists() ? "" : " MISSING TEXTURE"); }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        draws.add(String.format("fill %d %d %d %d #%08X", x1, y1, x2, y2, color));
    }

    public void outline(int x, int y, int width, int height, int color) {
        draws.add(String.format("outline %d %d %dx%d #%08X", x, y, width, height, color));
    }

    /**
     * The pipeline, UV, region and texture-size arguments are ignored here, while the game's blit
     * uses them to pick the part of the texture to draw.
     */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        draws.add(String.format("blit %s %d %d %dx%d", texture(texture), x, y, width, height));
    }

    public void text(Font font, String text, int x, int y, int color) {
        draws.add(String.format("text \"%s\" %d %d #%08X", text, x, y, color));
    }

    public void skin(Model model, Identifier texture, float scale, float rotationX, float rotationY, float pivotY,
                     int x1, int y1, int x2, int y2) {
        draws.add(String.format("skin %s %s %d %d %d %d", model.root().name(), texture(texture), x1, y1, x2, y2));
    }
}
