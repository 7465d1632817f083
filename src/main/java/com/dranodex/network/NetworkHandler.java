/*
 * Wires the mod's custom packets into Fabric networking and sends the three client-to-server
 * packets on to per-player server state. register has to run before any of these payloads are
 * used, because it registers each type with its codec for its direction. Key presses update
 * ServerKeyState and mode changes update ServerMiningMode. Preview requests are answered by
 * scanning with VeinScanner and replying with a count and an outline. On disconnect, both state
 * stores drop the player's UUID.
 */
package com.dranodex.network;

import com.dranodex.handler.VeinScanner;
import com.dranodex.mode.MiningMode;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;

/**
 * 网络通道注册与包路由
 * <p>
 * S2C（服务端 → 客户端）：VeinCountPayload（矿脉大小）、VeinOutlinePayload（矿脉轮廓）、ShiftCycleStatePacket（Shift+滚轮开关）
 * C2S（客户端 → 服务端）：KeyStatePayload（连锁键状态）、VeinPreviewRequestPayload（预览请求）、MiningModePayload（模式切换）
 */
public final class NetworkHandler {
    /** 预览请求的最大曼哈顿距离 */
    private static final int MAX_PREVIEW_DIST = 32;

    private NetworkHandler() {
    }

    public static void register() {
        // C2S payloads
        PayloadTypeRegistry.serverboundPlay().register(KeyStatePayload.TYPE, KeyStatePayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(VeinPreviewRequestPayload.TYPE, VeinPreviewRequestPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(MiningModePayload.TYPE, MiningModePayload.CODEC);

        // S2C payloads
        PayloadTypeRegistry.clientboundPlay().register(VeinCountPayload.TYPE, VeinCountPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(VeinOutlinePayload.TYPE, VeinOutlinePayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(ShiftCycleStatePacket.TYPE, ShiftCycleStatePacket.CODEC);

        // 玩家断开连接时清理状态
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // Without this cleanup, the static set and map would keep entries for players who have
            // left.
            ServerMiningMode.remove(handler.getPlayer().getUUID());
            ServerKeyState.remove(handler.getPlayer().getUUID());
        });

        // 客户端上报按键状态：同步到 ServerKeyState
        ServerPlayNetworking.registerGlobalReceiver(KeyStatePayload.TYPE, (payload, context) -> {
            ServerPlayer player = context.player();
            if (player == null) return;
            // Repeated presses or releases do no harm, because the backing set holds each UUID at
            // most once.
            if (payload.down()) {
                ServerKeyState.press(player.getUUID());
            } else {
                ServerKeyState.release(player.getUUID());
            }
        });

        // 客户端请求预览：用 VeinScanner 算出连锁范围，回两包
        //   VeinCountPayload   → 矿脉方块数量
        //   VeinOutlinePayload → 描边位置
        ServerPlayNetworking.registerGlobalReceiver(VeinPreviewRequestPayload.TYPE, (payload, context) -> {
            ServerPlayer player = context.player();
            if (player == null) return;
            ServerLevel level = player.level();
            BlockPos target = payload.target();

            // 限制最大预览距离
            if (target.distManhattan(player.blockPosition()) > MAX_PREVIEW_DIST) return;
            BlockState targetState = level.getBlockState(target);
            // Air has no vein to preview, so the request is dropped without a reply.
            if (targetState.isAir()) return;

            List<BlockPos> targets = VeinScanner.scan(level, target, targetState, player, VeinScanner.modeFor(player));
            // An empty scan sends neither packet.
            if (targets.isEmpty()) return;

            // The count is the size of the scan list alone, while the outline also puts the target
            // first, so the outline holds one more position than the count.
            sendToPlayer(player, new VeinCountPayload(targets.size()));
            // 轮廓 = 目标方块 + 矿脉（一并给客户端渲染描边）
            List<BlockPos> outline = new ArrayList<>(targets.size() + 1);
            outline.add(target);
            outline.addAll(targets);
            sendToPlayer(player, new VeinOutlinePayload(outline));
        });

        // 客户端切换模式：写入 ServerMiningMode
        ServerPlayNetworking.registerGlobalReceiver(MiningModePayload.TYPE, (payload, context) -> {
            ServerPlayer player = context.player();
            if (player == null) return;
            // An unknown key resolves to SHAPELESS, so even a bad packet stores a valid mode.
            MiningMode mode = MiningMode.fromKey(payload.modeKey());
            ServerMiningMode.set(player.getUUID(), mode);
        });
    }

    /** 向指定客户端发送 S2C 包 */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        ServerPlayNetworking.send(player, payload);
    }
}
