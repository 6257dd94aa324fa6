// Stand-in for Minecraft's CycleButton: each click moves to the next value and reports it.
package net.minecraft.client.gui.components;

import java.util.List;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Component label;
    private final List<T> values;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component label, List<T> values, T value, OnValueChange<T> onValueChange) {
        super(x, y, width, height, label);
        this.label = label;
        this.values = values;
        this.onValueChange = onValueChange;
        setValue(value);
    }

    public static Builder<Boolean> onOffBuilder(boolean initial) { return new Builder<>(List.of(true, false), initial); }

    private void setValue(T value) {
        this.value = value;
        String shown = value instanceof Boolean b ? (b ? "ON" : "OFF") : String.valueOf(value);
        setMessage(Component.literal(label.getString() + ": " + shown));
    }

    @Override public String value() { return String.valueOf(value); }

    /**
     * Each click steps forward only here; the game's cycle button steps back on a shift-click and
     * also cycles on mouse scroll.
     */
    @Override public void onClick(MouseButtonEvent event, boolean doubled) {
        setValue(values.get((values.indexOf(value) + 1) % values.size()));
        onValueChange.onValueChange(this, value);
    }

    @FunctionalInterface
    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final List<T> values;
        private final T initial;

        Builder(List<T> values, T initial) {
            this.values = values;
            this.initial = initial;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component label, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, label, values, initial, onValueChange);
        }
    }
}
