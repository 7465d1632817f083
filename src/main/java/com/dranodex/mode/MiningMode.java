/*
 * Lists the chain-mining area modes, each paired with a lowercase string key that is sent over the
 * network and used to build its translation key.
 */
package com.dranodex.mode;

import java.util.Arrays;

/**
 * 连锁挖掘模式
 * <p>
 * 决定连锁时使用什么"区域"筛选方块。
 */
public enum MiningMode {
    SHAPELESS("shapeless"),
    SMALL_TUNNEL("small_tunnel"),
    LARGE_TUNNEL("large_tunnel"),
    SMALL_SQUARE("small_square"),
    MINING_TUNNEL("mining_tunnel"),
    ESCAPE_TUNNEL("escape_tunnel");

    private final String key;

    MiningMode(String key) {
        this.key = key;
    }

    public String key() {
        return key;
    }

    public String translationKey() {
        return "mode.dranodex." + key;
    }

    /** 按 key 查找模式，找不到时回退到 SHAPELESS */
    public static MiningMode fromKey(String key) {
        // Scans the six constants in order; an unknown or null key matches none of them and yields
        // SHAPELESS.
        return Arrays.stream(values())
            .filter(m -> m.key.equals(key))
            .findFirst()
            .orElse(SHAPELESS);
    }
}
