package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for Minecraft's ShulkerBoxBlock (the game is not served): its items live in its block entity. */
public class ShulkerBoxBlock extends Block implements EntityBlock {
    public ShulkerBoxBlock(String name) {
        super(name, 2f, false, BlockTags.MINEABLE_WITH_PICKAXE);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ShulkerBoxBlockEntity();
    }

    /** The stand-in's loot: the box's item, holding the items of the block entity handed in. */
    @Override
    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
        ItemStack box = new ItemStack(asItem());
        if (blockEntity instanceof ShulkerBoxBlockEntity shulker) {
            for (int slot = 0; slot < shulker.getContainerSize(); slot++) {
                if (!shulker.getItem(slot).isEmpty()) box.contents().add(shulker.getItem(slot));
            }
        }
        popResource(level, pos, box);
    }
}
