/*
 * Keeps each player's mining mode on the server in a concurrent map keyed by UUID. set ignores
 * null modes, get returns null for players without an entry, and remove drops a player's entry.
 */
package com.dranodex;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务端记录每个玩家当前选中的挖矿模式。
 *
 * <p>Tracks each player's currently selected mining mode on the server.
 */
public final class ServerMiningMode {

    private static final Map<UUID, MiningMode> PLAYER_MODES = new ConcurrentHashMap<>();

    private ServerMiningMode() {
    }

    public static void set(UUID playerId, MiningMode mode) {
        if (mode == null) return;
        PLAYER_MODES.put(playerId, mode);
    }

    public static MiningMode get(UUID playerId) {
        return PLAYER_MODES.get(playerId);
    }

    public static void remove(UUID playerId) {
        PLAYER_MODES.remove(playerId);
    }
}
