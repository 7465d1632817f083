package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

/** Stand-in for Minecraft's BlockItem (the game is not served). */
public class BlockItem extends Item {
    private final Block block;

    public BlockItem(String name, Block block) {
        super(name, 0, null);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public Block getBlock() {
        return block;
    }
}
