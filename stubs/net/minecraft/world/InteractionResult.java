package net.minecraft.world;

/** Stand-in for Minecraft's InteractionResult (the game is not served). */
public enum InteractionResult {
    SUCCESS, CONSUME, FAIL, PASS
}
