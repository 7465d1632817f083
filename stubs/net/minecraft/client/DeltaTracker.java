package net.minecraft.client;

/** Stand-in for Minecraft's DeltaTracker (the game is not served). */
@FunctionalInterface
public interface DeltaTracker {
    DeltaTracker ZERO = ignoreFrozenGame -> 0f;

    float getGameTimeDeltaPartialTick(boolean ignoreFrozenGame);
}
