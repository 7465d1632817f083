package net.minecraft.client;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.world.entity.player.Inventory;

/** Stand-in for Minecraft's MouseHandler (the game is not served). */
public class MouseHandler {
    private final Minecraft minecraft;

    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * GLFW's scroll callback (private in the game; the stand-in's input calls it). Mixins'
     * HEAD handlers come first; vanilla then turns the hotbar selection, down to the next slot.
     */
    public void onScroll(long window, double xOffset, double yOffset) {
        if (FabricLoader.getInstance().injectHead(this, "onScroll", window, xOffset, yOffset)) return;
        if (minecraft.player == null || yOffset == 0) return;
        Inventory inventory = minecraft.player.getInventory();
        inventory.setSelectedSlot(Math.floorMod(inventory.getSelectedSlot() - (int) Math.signum(yOffset), Inventory.SELECTION_SIZE));
    }
}
