package com.dranodex.network;

import com.dranodex.Config;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent from server to client so the client follows the server's shift-cycle setting.
 */
public final class ShiftCycleStatePacket {
    private final boolean enabled;
    public ShiftCycleStatePacket(boolean enabled) { this.enabled = enabled; }
    public static void encode(ShiftCycleStatePacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.enabled);
    }
    public static ShiftCycleStatePacket decode(FriendlyByteBuf buf) {
        return new ShiftCycleStatePacket(buf.readBoolean());
    }
    public static void handle(ShiftCycleStatePacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context context = ctxSupplier.get();
        // Overwrites the client's Config value on the main thread; it stays until another such
        // packet arrives.
        context.enqueueWork(() -> Config.enableShiftCycle = msg.enabled);
        context.setPacketHandled(true);
    }
}
