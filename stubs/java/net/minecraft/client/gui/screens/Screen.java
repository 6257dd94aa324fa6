// Stand-in for Minecraft's Screen: widgets laid out by init, drawn in order, and the mouse passed
// to the first widget under it (which then takes the drag and the release).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;
    private final List<AbstractWidget> children = new ArrayList<>();
    private AbstractWidget dragging;

    protected Screen(Component title) {
        this.title = title;
        this.minecraft = Minecraft.getInstance();
        this.font = minecraft.font;
    }

    public Component getTitle() { return title; }

    public List<AbstractWidget> children() { return children; }

    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        rebuildWidgets();
    }

    protected void init() {}

    protected void rebuildWidgets() {
        children.clear();
        init();
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        for (AbstractWidget widget : List.copyOf(children)) widget.extractRenderState(graphics, mouseX, mouseY, delta);
    }

    /**
     * Any mouse button makes the clicked widget the drag target here, and no focus is set, unlike
     * the game's screen.
     */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubled) {
        for (AbstractWidget widget : List.copyOf(children)) {
            if (widget.mouseClicked(event, doubled)) {
                dragging = widget;
                return true;
            }
        }
        return false;
    }

    public boolean mouseDragged(MouseButtonEvent event, double offsetX, double offsetY) {
        return dragging != null && dragging.mouseDragged(event, offsetX, offsetY);
    }

    /**
     * The release is not passed to any widget here; the game's screen hands it to the focused or
     * dragging widget.
     */
    public boolean mouseReleased(MouseButtonEvent event) {
        boolean had = dragging != null;
        dragging = null;
        return had;
    }

    public void onClose() { minecraft.gui.setScreen(null); }
}
