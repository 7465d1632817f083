package net.minecraft.sounds;

/** Stand-in for Minecraft's SoundSource (the game is not served). */
public enum SoundSource {
    MASTER, BLOCKS, PLAYERS
}
