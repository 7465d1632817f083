package net.minecraft.server.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in for Minecraft's ServerGamePacketListenerImpl (the game is not served): a player's link. */
public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    private final Connection connection;

    public ServerGamePacketListenerImpl(ServerPlayer player, Connection connection) {
        this.player = player;
        this.connection = connection;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    /** Encodes a payload for the client, which reads it on its next tick. */
    public void send(CustomPacketPayload payload) {
        connection.clientbound.add(PayloadTypeRegistry.clientboundPlay().encode(new FriendlyByteBuf(), payload));
    }

    /** Decodes what the client sent and hands each payload to its receiver. */
    public void tick() {
        for (FriendlyByteBuf buf; (buf = connection.serverbound.poll()) != null; ) {
            ServerPlayNetworking.receive(player, PayloadTypeRegistry.serverboundPlay().decode(buf));
        }
    }
}
