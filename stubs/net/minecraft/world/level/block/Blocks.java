package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;

/** Stand-in for Minecraft's Blocks (the game is not served): the blocks of the stand-in world. */
public final class Blocks {
    public static final Block AIR = new Block("air", 0f, false);
    public static final Block STONE = new Block("stone", 1.5f, true, BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block COAL_ORE = new Block("coal_ore", 3f, true, BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block DIRT = new Block("dirt", 0.5f, false, BlockTags.DIRT, BlockTags.MINEABLE_WITH_SHOVEL);
    public static final Block GRASS_BLOCK = new Block("grass_block", 0.6f, false, BlockTags.DIRT, BlockTags.MINEABLE_WITH_SHOVEL);
    public static final Block DIRT_PATH = new Block("dirt_path", 0.65f, false, BlockTags.MINEABLE_WITH_SHOVEL);
    public static final Block FARMLAND = new Block("farmland", 0.6f, false, BlockTags.MINEABLE_WITH_SHOVEL);
    public static final Block OAK_LOG = new Block("oak_log", 2f, false, BlockTags.LOGS, BlockTags.MINEABLE_WITH_AXE);
    public static final Block BIRCH_LOG = new Block("birch_log", 2f, false, BlockTags.LOGS, BlockTags.MINEABLE_WITH_AXE);
    /**
     * Leaves carry no tags here, so they are not hoe-mineable as Minecraft's leaves are.
     */
    public static final Block OAK_LEAVES = new Block("oak_leaves", 0.2f, false);
    public static final Block BEDROCK = new Block("bedrock", -1f, false);
    public static final Block SHULKER_BOX = new ShulkerBoxBlock("shulker_box");
    public static final Block WATER = new LiquidBlock("water");
    public static final Block WHEAT = new VegetationBlock("wheat", FARMLAND);
    public static final Block OAK_SAPLING = new VegetationBlock("oak_sapling", DIRT, GRASS_BLOCK, FARMLAND);

    private Blocks() {}
}
