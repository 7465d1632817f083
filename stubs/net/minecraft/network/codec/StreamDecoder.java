package net.minecraft.network.codec;

/** Stand-in for Minecraft's StreamDecoder (the game is not served). */
@FunctionalInterface
public interface StreamDecoder<I, T> {
    T decode(I buf);
}
