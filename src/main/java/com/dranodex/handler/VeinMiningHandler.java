package com.dranodex.handler;

import com.dranodex.config.DranoDexConfig;
import com.dranodex.network.NetworkHandler;
import com.dranodex.network.ServerKeyState;
import com.dranodex.network.VeinCountPayload;
import com.dranodex.network.VeinOutlinePayload;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Server-side handler for vein mining.
 * Triggers after a block is broken by a player (holding down the configured key, if required).
 */
public final class VeinMiningHandler {

    /** Vanilla block-break particle effect id */
    private static final int BLOCK_BREAK_EVENT = 2001;

    private VeinMiningHandler() {}

    public static void register() {
        PlayerBlockBreakEvents.AFTER.register(VeinMiningHandler::onBlockBreak);
    }

    /**
     * Runs after vanilla has already removed the origin. The state passed in is what the origin
     * was before breaking.
     */
    private static void onBlockBreak(Level level, Player player, BlockPos origin, BlockState originState, BlockEntity be) {
        if (!DranoDexConfig.veinEnabled) return;
        if (player == null) return;

        if (DranoDexConfig.veinRequireKey && !ServerKeyState.isKeyDown(player)) return;

        if (originState.isAir()) return;
        // The mode is the one synced for this player, falling back to the config.
        List<BlockPos> targets = VeinScanner.scan(level, origin, originState, player, VeinScanner.modeFor(player));

        {
            // Send the scanned count (at least 1) for the client HUD
            int displayCount = Math.max(1, targets.size());
            if (player instanceof ServerPlayer sp) {
                NetworkHandler.sendToPlayer(sp, new VeinCountPayload(displayCount));
            }
        }

        int broken = 0;
        // 回传给客户端做轮廓渲染: 只含【实际被破坏】的格子, 不是扫描到的全部目标
        // (扫描到的只是候选, 挖的时候可能因耐久耗尽而中途停止)
        List<BlockPos> brokenPoses = new ArrayList<>(targets.size());
        ItemStack held = player.getMainHandItem();
        boolean creative = player.isCreative();

        // The origin is already broken by vanilla, so just break each target
        for (BlockPos target : targets) {
            // Stop early if the tool is about to break
            if (!creative && held.isDamageableItem() && held.getDamageValue() >= held.getMaxDamage() - 1) {
                break;
            }
            BlockState targetState = level.getBlockState(target);
            // A target can already be air by now, for example a plant that dropped when the block
            // under it broke. It is skipped and not counted.
            if (targetState.isAir()) continue;

            breakBlock(level, target, targetState, player, held);
            broken++;
            brokenPoses.add(target);
        }

        if (player instanceof ServerPlayer sp) {
            // 把"原点 + 实际被破坏的格子"发给客户端做轮廓渲染
            // 未破坏的候选格子(如因工具耐久不足中途停止)不发, 避免误标
            List<BlockPos> outline = new ArrayList<>(brokenPoses.size() + 1);
            // The origin always comes first, even when no extra block was broken.
            outline.add(origin);
            outline.addAll(brokenPoses);
            NetworkHandler.sendToPlayer(sp, new VeinOutlinePayload(outline));
        }

        // Runs only when at least one extra block broke. A lone vanilla break leaves its drops
        // where they fell.
        if (DranoDexConfig.veinGatherDrops && broken > 0) {
            gatherDrops(level, player, origin, brokenPoses);
        }
    }

    /**
     * One-key gather: move every dropped item within 2 blocks of the origin or of a
     * broken block straight to the player. Items are moved with setPos(), never copied.
     */
    private static void gatherDrops(Level level, Player player, BlockPos origin, List<BlockPos> brokenPoses) {
        // Dedupe in case items fall on/near several of the block positions.
        Set<ItemEntity> items = new HashSet<>();
        for (BlockPos p : brokenPoses) {
            // A 1×1×1 box inflated by 2 spans 5×5×5 around each block.
            AABB box = new AABB(p).inflate(2.0);
            level.getEntitiesOfClass(ItemEntity.class, box,
                    e -> !e.isRemoved()).forEach(items::add);
        }
        // The origin is not part of brokenPoses, so collect around it as well.
        AABB originBox = new AABB(origin).inflate(2.0);
        level.getEntitiesOfClass(ItemEntity.class, originBox,
                e -> !e.isRemoved()).forEach(items::add);

        if (items.isEmpty()) return;
        // Items are placed slightly above the player's feet with a small upward push.
        double px = player.getX(), py = player.getY() + 0.25, pz = player.getZ();
        for (ItemEntity item : items) {
            if (item.isRemoved()) continue;
            item.setPos(px, py, pz);
            item.setDeltaMovement(0, 0.08, 0);
        }
    }

    private static void breakBlock(Level level, BlockPos pos, BlockState state, Player player, ItemStack held) {
        // Emit particles + sound
        Block block = state.getBlock();
        // The sequence is playerWillDestroy, then particles and sound, then removal without drops.
        // Drops come from playerDestroy with the held tool and the block entity read before
        // removal, so the tool's own effects on drops apply and stored contents are kept.
        block.playerWillDestroy(level, pos, state, player);
        level.levelEvent(BLOCK_BREAK_EVENT, pos, Block.getId(state));

        // Use drop-less destruction so we can control drop manually
        BlockEntity blockEntity = level.getBlockEntity(pos);
        boolean removed = level.destroyBlock(pos, false, player);
        if (removed) {
            block.playerDestroy(level, player, pos, state, blockEntity, held);
        }

        // Damage tool
        if (!player.isCreative() && held.isDamageableItem()) {
            ServerLevel sl = (level instanceof ServerLevel s) ? s : null;
            ServerPlayer sp = (player instanceof ServerPlayer s) ? s : null;
            if (sl != null && sp != null) {
                held.hurtAndBreak(1, sl, sp, item -> {});
            }
        }
    }
}
