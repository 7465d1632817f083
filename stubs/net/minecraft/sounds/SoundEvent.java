package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's SoundEvent (the game is not served); the stand-in plays no sound. */
public record SoundEvent(Identifier location) {
}
