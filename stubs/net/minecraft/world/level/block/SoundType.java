package net.minecraft.world.level.block;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

/** Stand-in for Minecraft's SoundType (the game is not served): one sound set for every block. */
public class SoundType {
    public static final SoundType STONE = new SoundType(new SoundEvent(Identifier.withDefaultNamespace("block.stone.place")));

    private final SoundEvent placeSound;

    public SoundType(SoundEvent placeSound) {
        this.placeSound = placeSound;
    }

    public SoundEvent getPlaceSound() {
        return placeSound;
    }
}
