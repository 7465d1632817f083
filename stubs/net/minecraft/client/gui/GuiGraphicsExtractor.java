package net.minecraft.client.gui;

import net.minecraft.client.main.Main;

/** Stand-in for Minecraft's GuiGraphicsExtractor (the game is not served): HUD text is printed. */
public class GuiGraphicsExtractor {
    public void text(Font font, String text, int x, int y, int color) {
        Main.show("hud " + x + "," + y, text);
    }
}
