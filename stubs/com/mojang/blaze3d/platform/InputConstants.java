package com.mojang.blaze3d.platform;

/** Stand-in for Minecraft's InputConstants (the game is not served). */
public final class InputConstants {
    private InputConstants() {}

    public enum Type {
        KEYSYM, SCANCODE, MOUSE
    }
}
