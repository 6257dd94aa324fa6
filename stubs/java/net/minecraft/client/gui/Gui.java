// Stand-in for Minecraft's Gui: opens and closes screens at the GUI size.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
    public static final int WIDTH = 400, HEIGHT = 240;
    private final Minecraft minecraft;

    public Gui(Minecraft minecraft) { this.minecraft = minecraft; }

    public void setScreen(Screen screen) {
        minecraft.screen = screen;
        if (screen != null) screen.init(WIDTH, HEIGHT);
    }
}
