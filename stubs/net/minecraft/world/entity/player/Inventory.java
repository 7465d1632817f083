package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's Inventory (the game is not served): the hotbar and its selected slot. */
public class Inventory {
    public static final int SELECTION_SIZE = 9;

    private final ItemStack[] items = new ItemStack[SELECTION_SIZE];
    private int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public ItemStack getSelectedItem() { return items[selected]; }
    public int getSelectedSlot() { return selected; }
    public void setSelectedSlot(int slot) { selected = slot; }
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
}
