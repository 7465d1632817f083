package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for Minecraft's VegetationBlock (the game is not served): survives only on its soils. */
public class VegetationBlock extends Block {
    private final List<Block> soils;

    public VegetationBlock(String name, Block... soils) {
        super(name, 0f, false);
        this.soils = List.of(soils);
    }

    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return soils.contains(level.getBlockState(pos.below()).getBlock());
    }
}
