package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's ShulkerBoxBlockEntity (the game is not served): the box's 27 slots. */
public class ShulkerBoxBlockEntity extends BlockEntity {
    private final ItemStack[] items = new ItemStack[27];

    public ShulkerBoxBlockEntity() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getContainerSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }
}
