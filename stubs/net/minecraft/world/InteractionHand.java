package net.minecraft.world;

/** Stand-in for Minecraft's InteractionHand (the game is not served). */
public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
