/*
 * Carries one boolean from the server that switches the client's shift-cycle option: CODEC uses
 * encode and decode to write and read that single boolean, and handle copies it into
 * DranoDexConfig.enableShiftCycle.
 */
package com.dranodex.network;

import com.dranodex.config.DranoDexConfig;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class ShiftCycleStatePacket implements CustomPacketPayload {
    /**
     * The id dranodex:shift_cycle_state identifies this payload on the wire, and type() returns it
     * for every instance.
     */
    public static final CustomPacketPayload.Type<ShiftCycleStatePacket> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("dranodex", "shift_cycle_state"));
    /**
     * ofMember takes an encoder with the message first and the buffer second, which is the order
     * encode uses.
     */
    public static final StreamCodec<FriendlyByteBuf, ShiftCycleStatePacket> CODEC =
            StreamCodec.ofMember(ShiftCycleStatePacket::encode, ShiftCycleStatePacket::decode);
    private final boolean enabled;
    public ShiftCycleStatePacket(boolean enabled) { this.enabled = enabled; }
    public static void encode(ShiftCycleStatePacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.enabled);
    }
    public static ShiftCycleStatePacket decode(FriendlyByteBuf buf) {
        return new ShiftCycleStatePacket(buf.readBoolean());
    }
    public static void handle(ShiftCycleStatePacket msg) {
        // Overwrites the client's DranoDexConfig value on the main thread, where Fabric runs the
        // receiver; it stays until another such packet arrives.
        DranoDexConfig.enableShiftCycle = msg.enabled;
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
