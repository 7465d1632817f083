/*
 * Keeps the set of player UUIDs whose chain key is currently held. Key packets fill it, and it is
 * cleared on release or disconnect. It is a concurrent set, so callers on different threads need
 * no extra locking.
 */
package com.dranodex.network;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.player.Player;

/**
 * 服务端按键状态存储
 * <p>
 * 维护一个简单的 Set，记录哪些玩家当前按下了连锁键。
 */
public final class ServerKeyState {
    private static final Set<UUID> KEY_DOWN = ConcurrentHashMap.newKeySet();

    private ServerKeyState() {
    }

    public static boolean isKeyDown(Player player) {
        // A null player counts as not pressing the key.
        return player != null && KEY_DOWN.contains(player.getUUID());
    }

    public static void press(UUID playerId) {
        KEY_DOWN.add(playerId);
    }

    public static void release(UUID playerId) {
        KEY_DOWN.remove(playerId);
    }

    public static void remove(UUID playerId) {
        KEY_DOWN.remove(playerId);
    }
}
