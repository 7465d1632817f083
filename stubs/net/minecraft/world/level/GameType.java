package net.minecraft.world.level;

/** Stand-in for Minecraft's GameType (the game is not served). */
public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
