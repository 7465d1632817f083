package net.minecraft.world.level;

/** Stand-in for Minecraft's LevelReader (the game is not served). */
public interface LevelReader extends BlockGetter {
}
