package net.minecraft.commands;

/** Stand-in for Minecraft's CommandBuildContext (the game is not served). */
public interface CommandBuildContext {
}
