package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's KeyMapping (the game is not served): a named key that is down or not. */
public class KeyMapping {
    private final String name;
    private boolean isDown;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
        this.name = name;
    }

    public String getName() { return name; }
    public boolean isDown() { return isDown; }
    public void setDown(boolean down) { isDown = down; }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
