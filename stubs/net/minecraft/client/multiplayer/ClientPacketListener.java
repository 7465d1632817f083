package net.minecraft.client.multiplayer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Stand-in for Minecraft's ClientPacketListener (the game is not served): the client's link. */
public class ClientPacketListener {
    private final Connection connection;

    public ClientPacketListener(Connection connection) {
        this.connection = connection;
    }

    /** Encodes a payload for the server, which reads it on its next tick. */
    public void send(CustomPacketPayload payload) {
        connection.serverbound.add(PayloadTypeRegistry.serverboundPlay().encode(new FriendlyByteBuf(), payload));
    }

    /** Decodes what the server sent and hands each payload to its receiver. */
    public void tick() {
        for (FriendlyByteBuf buf; (buf = connection.clientbound.poll()) != null; ) {
            ClientPlayNetworking.receive(PayloadTypeRegistry.clientboundPlay().decode(buf));
        }
    }
}
