package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's SoundEvents (the game is not served). */
public final class SoundEvents {
    public static final SoundEvent HOE_TILL = new SoundEvent(Identifier.withDefaultNamespace("item.hoe.till"));

    private SoundEvents() {}
}
