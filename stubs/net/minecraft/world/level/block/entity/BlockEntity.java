package net.minecraft.world.level.block.entity;

/** Stand-in for Minecraft's BlockEntity (the game is not served); the stand-in world has none. */
public class BlockEntity {
}
