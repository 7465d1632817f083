package com.dranodex;

import java.util.Arrays;

/**
 * 挖矿模式。
 *
 * <p>Enum of mining modes.
 */
public enum MiningMode {
    /**
     * These keys are matched against the config string and build translation keys, so renaming one
     * makes existing configs fall back to SHAPELESS.
     */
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

    /** 模式本地化 key / translation key for the mode. */
    public String translationKey() {
        return "mode.dranodex." + key;
    }

    /** Returns the mode with the given key, or {@link #SHAPELESS} if none matches. */
    public static MiningMode fromKey(String key) {
        // A null key matches no mode and also yields SHAPELESS.
        return Arrays.stream(values()).filter(m -> m.key.equals(key)).findFirst().orElse(SHAPELESS);
    }
}
