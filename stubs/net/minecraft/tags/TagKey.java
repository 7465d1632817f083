package net.minecraft.tags;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's TagKey (the game is not served). */
public record TagKey<T>(Identifier location) {
}
