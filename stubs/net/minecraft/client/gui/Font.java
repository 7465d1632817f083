package net.minecraft.client.gui;

/** Stand-in for Minecraft's Font (the game is not served); text is printed, not drawn. */
public class Font {
}
