package net.minecraft.world.phys;

/** Stand-in for Minecraft's HitResult (the game is not served): what the crosshair is on. */
public abstract class HitResult {
    public abstract Type getType();

    public enum Type {
        MISS, BLOCK, ENTITY
    }
}
