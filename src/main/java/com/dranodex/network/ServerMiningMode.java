/*
 * Maps each player's UUID to the mining mode the client last reported, in a concurrent map whose
 * entry is removed on disconnect.
 */
package com.dranodex.network;

import com.dranodex.mode.MiningMode;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务端每个玩家的挖掘模式状态
 * <p>
 * 客户端在模式切换时发送 C2S MiningModePayload，服务端存入此 Map。
 */
public final class ServerMiningMode {
    private static final Map<UUID, MiningMode> PLAYER_MODES = new ConcurrentHashMap<>();

    private ServerMiningMode() {
    }

    /** 收到模式切换包时写入当前模式 */
    public static void set(UUID playerId, MiningMode mode) {
        // A null mode is ignored, so any mode stored earlier is kept.
        if (mode == null) return;
        // A later set simply overwrites the earlier mode.
        PLAYER_MODES.put(playerId, mode);
    }

    /**
     * 获取服务端记录的模式（未记录时返回 null，由调用者使用默认值）。
     */
    public static MiningMode get(UUID playerId) {
        return PLAYER_MODES.get(playerId);
    }

    /** 玩家断开连接时调用 */
    public static void remove(UUID playerId) {
        PLAYER_MODES.remove(playerId);
    }
}
