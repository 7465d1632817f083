/*
 * Carries a mining-mode key from client to server; handle queues work on the server thread that
 * resolves the key with MiningMode.fromKey and stores the mode under the sender's UUID in
 * ServerMiningMode.
 */
package com.dranodex.network;

import com.dranodex.MiningMode;
import com.dranodex.ServerMiningMode;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class MiningModePacket {

    private final String modeKey;

    public MiningModePacket(String modeKey) {
        this.modeKey = modeKey;
    }

    public static void encode(MiningModePacket msg, FriendlyByteBuf buf) {
        // Both sides cap the string at 32 characters, so a longer key makes this write fail.
        buf.writeUtf(msg.modeKey, 32);
    }

    public static MiningModePacket decode(FriendlyByteBuf buf) {
        return new MiningModePacket(buf.readUtf(32));
    }

    public static void handle(MiningModePacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context context = ctxSupplier.get();
        context.enqueueWork(() -> {
            // A null sender means no player sent the packet, so nothing is stored.
            if (context.getSender() != null) {
                MiningMode mode = MiningMode.fromKey(msg.modeKey);
                ServerMiningMode.set(context.getSender().getUUID(), mode);
            }
        });
        context.setPacketHandled(true);
    }
}
