package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;

/** Stand-in for Minecraft's Items (the game is not served): the items of the stand-in world. */
public final class Items {
    public static final Item AIR = new Item("air", 0, null);
    public static final Item STICK = new Item("stick", 0, null);
    public static final Item IRON_PICKAXE = new Item("iron_pickaxe", 250, BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Item IRON_AXE = new Item("iron_axe", 250, BlockTags.MINEABLE_WITH_AXE);
    /**
     * The hoe has no mineable tag here, while Minecraft's hoes are the right tool for the
     * mineable/hoe blocks, such as leaves.
     */
    public static final Item IRON_HOE = new HoeItem("iron_hoe", 250);
    public static final Item STONE = new BlockItem("stone", Blocks.STONE);
    public static final Item COAL_ORE = new BlockItem("coal_ore", Blocks.COAL_ORE);
    public static final Item DIRT = new BlockItem("dirt", Blocks.DIRT);
    public static final Item GRASS_BLOCK = new BlockItem("grass_block", Blocks.GRASS_BLOCK);
    public static final Item OAK_LOG = new BlockItem("oak_log", Blocks.OAK_LOG);
    public static final Item BIRCH_LOG = new BlockItem("birch_log", Blocks.BIRCH_LOG);
    public static final Item OAK_LEAVES = new BlockItem("oak_leaves", Blocks.OAK_LEAVES);
    public static final Item WHEAT_SEEDS = new BlockItem("wheat_seeds", Blocks.WHEAT);
    public static final Item OAK_SAPLING = new BlockItem("oak_sapling", Blocks.OAK_SAPLING);
    public static final Item SHULKER_BOX = new BlockItem("shulker_box", Blocks.SHULKER_BOX);

    private Items() {}
}
