// Stand-in for Minecraft's AbstractWidget: bounds, a message, hovering and mouse handling.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    /**
     * The position is fixed at construction here, while the game's widget can be moved with setX
     * and setY.
     */
    private final int x, y;
    protected final int width, height;
    private Component message;
    private boolean hovered;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() { return x; }

    public int getY() { return y; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public boolean isHovered() { return hovered; }

    public Component getMessage() { return message; }

    public void setMessage(Component message) { this.message = message; }

    /** What the console lists as the widget's value. */
    public String value() { return ""; }

    public final void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        hovered = isMouseOver(mouseX, mouseY);
        extractContents(graphics, mouseX, mouseY, delta);
    }

    protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        graphics.fill(x, y, x + width, y + height, 0xFF555555);
        graphics.text(Minecraft.getInstance().font, message.getString(), x + 4, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /**
     * Any mouse button counts here, there is no active or visible check and no click sound plays,
     * unlike the game's widget.
     */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubled) {
        if (!isMouseOver(event.x(), event.y())) return false;
        onClick(event, doubled);
        return true;
    }

    public void onClick(MouseButtonEvent event, boolean doubled) {}

    public boolean mouseDragged(MouseButtonEvent event, double offsetX, double offsetY) { return false; }
}
