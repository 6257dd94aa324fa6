// Stand-in for Minecraft's AbstractSliderButton: a 0..1 value set from where the mouse clicks or
// drags along it, 4 pixels in from each end.
package net.minecraft.client.gui.components;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * Only the mouse moves the value here; the game's slider also steps it with the arrow keys when
 * focused.
 */
public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    @Override public String value() { return String.format("%.3f", value); }

    private void setValueFromMouse(double mouseX) {
        double old = value;
        value = Math.max(0.0, Math.min(1.0, (mouseX - (getX() + 4)) / (width - 8)));
        if (value != old) applyValue();
        updateMessage();
    }

    @Override public void onClick(MouseButtonEvent event, boolean doubled) { setValueFromMouse(event.x()); }

    @Override public boolean mouseDragged(MouseButtonEvent event, double offsetX, double offsetY) {
        setValueFromMouse(event.x());
        return true;
    }
}
