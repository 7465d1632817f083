package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Stand-in for Minecraft's Connection (the game is not served): the in-memory link between the
 * integrated server and its client. Encoded payloads wait in one queue a direction until the
 * receiving side's tick.
 */
public class Connection {
    public final Queue<FriendlyByteBuf> serverbound = new ArrayDeque<>();
    public final Queue<FriendlyByteBuf> clientbound = new ArrayDeque<>();
}
