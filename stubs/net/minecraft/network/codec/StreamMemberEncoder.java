package net.minecraft.network.codec;

/** Stand-in for Minecraft's StreamMemberEncoder (the game is not served): the value writes itself. */
@FunctionalInterface
public interface StreamMemberEncoder<O, T> {
    void encode(T value, O buf);
}
