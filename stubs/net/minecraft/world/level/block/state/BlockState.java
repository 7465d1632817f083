/*
 * Each block has a single state here, which reports fixed stats and asks its block about survival.
 */
package net.minecraft.world.level.block.state;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;

/** Stand-in for Minecraft's BlockState (the game is not served): one state a block, no properties. */
public final class BlockState {
    private final Block block;
    private final float destroySpeed;
    private final boolean requiresCorrectTool;
    private final Set<TagKey<Block>> tags;

    public BlockState(Block block, float destroySpeed, boolean requiresCorrectTool, Set<TagKey<Block>> tags) {
        this.block = block;
        this.destroySpeed = destroySpeed;
        this.requiresCorrectTool = requiresCorrectTool;
        this.tags = tags;
    }

    public Block getBlock() { return block; }
    public boolean isAir() { return block == Blocks.AIR; }
    public boolean is(Block other) { return block == other; }
    public boolean is(TagKey<Block> tag) { return tags.contains(tag); }
    public float getDestroySpeed(BlockGetter level, BlockPos pos) { return destroySpeed; }
    public boolean requiresCorrectToolForDrops() { return requiresCorrectTool; }
    public boolean canSurvive(LevelReader level, BlockPos pos) { return block.canSurvive(this, level, pos); }
    /**
     * Every state gives stone sounds here, unlike Minecraft, where each block sets its own.
     */
    public SoundType getSoundType() { return SoundType.STONE; }

    @Override
    public String toString() {
        return block.toString();
    }
}
