package net.minecraft.world.level.block.entity;

/** Stand-in for Minecraft's BlockEntity (the game is not served): the data a block keeps beside its state. */
public class BlockEntity {
}
