package net.minecraft.client;

/** Stand-in for Minecraft's DeltaTracker (the game is not served): the game ticks since the last frame. */
@FunctionalInterface
public interface DeltaTracker {
    float getGameTimeDeltaTicks();
}
