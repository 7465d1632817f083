package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Stand-in for Minecraft's Block (the game is not served): a name, a hardness (negative is
 * unbreakable), whether it needs the correct tool for drops, and its tags.
 */
public class Block {
    public static final int UPDATE_ALL = 3;
    public static final int UPDATE_ALL_IMMEDIATE = 11;
    private static final List<Block> BY_ID = new ArrayList<>();

    private final String name;
    private final BlockState defaultState;

    @SafeVarargs
    public Block(String name, float destroyTime, boolean requiresCorrectTool, TagKey<Block>... tags) {
        this.name = name;
        this.defaultState = new BlockState(this, destroyTime, requiresCorrectTool, Set.of(tags));
        BY_ID.add(this);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public static int getId(BlockState state) {
        // This gives one id per block, its place in construction order, while Minecraft numbers
        // each block state.
        return BY_ID.indexOf(state.getBlock());
    }

    public Item asItem() {
        return Item.BY_BLOCK.getOrDefault(this, Items.AIR);
    }

    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        return state;
    }

    /** The stand-in's loot: the block's own item, when it needs no correct tool or the tool is correct. */
    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
        if (!state.requiresCorrectToolForDrops() || tool.isCorrectToolForDrops(state)) {
            popResource(level, pos, new ItemStack(asItem()));
        }
    }

    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        if (!stack.isEmpty()) {
            // The drop always lands at the exact block centre, with no random offset or drop
            // gamerule check as in Minecraft.
            level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
