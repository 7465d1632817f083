package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for Minecraft's ServerPlayerGameMode (the game is not served): the player's breaking. */
public class ServerPlayerGameMode {
    private final ServerPlayer player;
    private GameType gameType = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public GameType getGameModeForPlayer() {
        return gameType;
    }

    public boolean changeGameModeForPlayer(GameType gameType) {
        boolean changed = this.gameType != gameType;
        this.gameType = gameType;
        return changed;
    }

    /**
     * The vanilla break: refused for air, for unbreakable blocks outside creative and where the
     * game mode forbids it; otherwise the block goes, and outside creative it drops and costs the
     * tool one point. Fabric's after-break event follows.
     */
    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = player.level();
        BlockState state = level.getBlockState(pos);
        boolean creative = player.isCreative();
        if (state.isAir() || !creative && state.getDestroySpeed(level, pos) < 0
                || player.blockActionRestricted(level, pos, gameType)) return false;
        ItemStack tool = player.getMainHandItem();
        state.getBlock().playerWillDestroy(level, pos, state, player);
        BlockEntity blockEntity = level.getBlockEntity(pos);
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        if (!creative) {
            state.getBlock().playerDestroy(level, player, pos, state, blockEntity, tool);
            if (state.getDestroySpeed(level, pos) != 0) tool.hurtAndBreak(1, level, player, item -> {});
        }
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(level, player, pos, state, blockEntity);
        return true;
    }
}
