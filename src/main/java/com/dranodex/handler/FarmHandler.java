/*
 * Runs on server main-hand right-clicks on a block: a held hoe turns a square of dirt, grass and
 * path blocks around the clicked block into farmland, and a held block item places that block on
 * top of a square of blocks. Config flags switch each action on and can require a key held down,
 * which is read through ServerKeyState. Each helper returns how many cells it changed. The
 * callback cancels vanilla handling and sends a chat count only when more than one cell changed,
 * and otherwise returns PASS so vanilla single-block use goes on.
 */
package com.dranodex.handler;

import com.dranodex.config.DranoDexConfig;
import com.dranodex.network.ServerKeyState;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * 一键锄地 + 一键种植.
 *
 * 锄地: 手持锄头右键时, 把点击点周围 tillRadius 范围内上方为空气的泥土/草方块/土径锄成耕地,
 *       可配置为需按键(tillRequireKey), 每格消耗锄头1点耐久.
 * 种植: 手持方块物品右键时, 在点击点周围 plantRadius 范围内的方块上方种植, 每格消耗1个物品(创造模式不消耗),
 *       最多 plantMaxBlocks 格, 可配置为需按键(plantRequireKey).
 */
public final class FarmHandler {

    private FarmHandler() {}

    public static void register() {
        // The callback fires on both logical sides, which is why onUseBlock begins with a
        // client-side check.
        UseBlockCallback.EVENT.register(FarmHandler::onUseBlock);
    }

    private static InteractionResult onUseBlock(Player player, Level level, InteractionHand hand, BlockHitResult hit) {
        if (level.isClientSide()) return InteractionResult.PASS;
        // Off-hand events pass, so the mass actions run at most once per click, from the main
        // hand.
        if (hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS;

        ItemStack held = player.getMainHandItem();
        if (held.isEmpty()) return InteractionResult.PASS;

        BlockPos clickPos = hit.getBlockPos();

        // ---- 一键锄地: 主手锄头 ----
        if (DranoDexConfig.tillEnabled && held.getItem() instanceof HoeItem) {
            // The hoe branch comes first, so a held hoe never reaches the planting branch even
            // when tilling is gated off by the key.
            if (!DranoDexConfig.tillRequireKey || ServerKeyState.isKeyDown(player)) {
                int farmed = massTill(level, player, clickPos, held);
                // With tillRadius 2 the scan covers 5x5 = 25 cells; a count of 1 still returns
                // PASS.
                if (farmed > 1) {
                    player.sendSystemMessage(Component.literal("§a[一键锄地] §7已锄地 §e" + farmed + " §7格"));
                    return InteractionResult.SUCCESS;
                }
                // farmed<=1 时不拦截 -> 走原版单格逻辑
                return InteractionResult.PASS;
            }
            return InteractionResult.PASS;
        }

        // ---- 一键种植: 主手方块物品 ----
        if (DranoDexConfig.plantEnabled && held.getItem() instanceof BlockItem bi) {
            if (!DranoDexConfig.plantRequireKey || ServerKeyState.isKeyDown(player)) {
                // The block's default state is placed, so no properties are taken from the item or
                // the click.
                BlockState plantState = bi.getBlock().defaultBlockState();
                // 校验点击点的"上方一格"能否承载
                if (!plantState.canSurvive(level, clickPos.above())) return InteractionResult.PASS;

                int planted = massPlant(level, player, clickPos, held, plantState);
                if (planted > 1) {
                    player.sendSystemMessage(Component.literal("§a[一键种植] §7已种植 §e" + planted + " §7棵"));
                    return InteractionResult.SUCCESS;
                }
                return InteractionResult.PASS;
            }
            return InteractionResult.PASS;
        }
        return InteractionResult.PASS;
    }

    // ==================================================================
    // 一键锄地
    // ==================================================================
    private static int massTill(Level level, Player player, BlockPos center, ItemStack held) {
        // Only cells at the clicked block's height are scanned, in a square of side 2r+1.
        int radius  = DranoDexConfig.tillRadius;
        int farmed = 0;

        // hurtAndBreak needs the server types; if either cast fails, tilling goes on without using
        // durability.
        ServerLevel sLevel = (level instanceof ServerLevel s) ? s : null;
        ServerPlayer sPlayer = (player instanceof ServerPlayer s) ? s : null;

        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                BlockPos pos = center.offset(x, 0, z);

                BlockState st = level.getBlockState(pos);
                if (!isTillable(st)) continue;
                // 上方必须是空气, 与原版锄地相同
                if (!level.getBlockState(pos.above()).isAir()) continue;
                // Both the level's and the player's permission checks must pass for the cell.
                if (!level.mayInteract(player, pos) || !player.mayUseItemAt(pos, Direction.UP, held)) continue;

                // 物品耐久检查
                if (held.isDamageableItem() && held.getDamageValue() + 1 >= held.getMaxDamage()) {
                    // 即将坏掉, 停止
                    return farmed;
                }

                // 执行锄地: 直接 setBlock 成耕地
                level.playSound(null, pos, SoundEvents.HOE_TILL, SoundSource.BLOCKS, 1f, 1f);
                // Tilling stops while one use is still left, so the hoe never breaks here: with
                // max 59 and damage 57 one cell is tilled, then 58 + 1 >= 59 stops the loop.
                level.setBlock(pos, Blocks.FARMLAND.defaultBlockState(), Block.UPDATE_ALL_IMMEDIATE);

                // 消耗锄头耐久
                if (held.isDamageableItem() && sLevel != null && sPlayer != null) {
                    held.hurtAndBreak(1, sLevel, sPlayer, item -> {});
                }
                farmed++;
            }
        }
        return farmed;
    }

    private static boolean isTillable(BlockState st) {
        // Only these three blocks become farmland; other soils are skipped.
        return st.is(Blocks.DIRT) || st.is(Blocks.GRASS_BLOCK) || st.is(Blocks.DIRT_PATH);
    }

    // ==================================================================
    // 一键种植
    // ==================================================================
    private static int massPlant(Level level, Player player, BlockPos center, ItemStack held, BlockState plantState) {
        int radius  = DranoDexConfig.plantRadius;
        // plantMaxBlocks caps placements no matter how large the radius is.
        int maxTry  = DranoDexConfig.plantMaxBlocks;
        int planted = 0;

        // The label lets both stop conditions leave the nested loops at once.
        outer:
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                if (planted >= maxTry) break outer;
                // In survival, the stack empties after its last item is used, which ends planting.
                if (held.isEmpty()) break outer; // 手持物品用完即停止

                BlockPos target = center.offset(x, 0, z);
                // 目标格不能是空气, 上方一格需为空气且能让该方块存活
                BlockState under = level.getBlockState(target);
                if (under.isAir()) continue;
                BlockPos above = target.above();
                if (!level.getBlockState(above).isAir()) continue; // 上方必须空
                if (!plantState.canSurvive(level, above)) continue;
                // Interaction is checked on the cell that receives the block, and item use on the
                // block beneath it.
                if (!level.mayInteract(player, above) || !player.mayUseItemAt(target, Direction.UP, held)) continue;

                // The support under each target is checked again through canSurvive, so gaps in
                // the surface are skipped.
                level.setBlock(above, plantState, Block.UPDATE_ALL);
                // 播放种植音效(用对应方块的 place sound)
                level.playSound(null, above, plantState.getSoundType().getPlaceSound(), SoundSource.BLOCKS, 1f, 0.8f);

                // 消耗物品: 直接缩手持 (创造模式不消耗, 与原版放置相同)
                if (!player.isCreative()) held.shrink(1);
                // Creative placements count too, even though no items are used.
                planted++;
            }
        }
        return planted;
    }
}
