package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for Minecraft's Item (the game is not served): a name, a durability and what it mines. */
public class Item {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final String name;
    private final int maxDamage;
    private final TagKey<Block> mineable;

    public Item(String name, int maxDamage, TagKey<Block> mineable) {
        this.name = name;
        this.maxDamage = maxDamage;
        this.mineable = mineable;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        // Only the tag counts here; Minecraft's tool rules also refuse blocks above the tool's
        // tier.
        return mineable != null && state.is(mineable);
    }

    @Override
    public String toString() {
        return name;
    }
}
