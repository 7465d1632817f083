/*
 * Server-to-client reply holding how many blocks a preview scan found; the codec encodes the count
 * as a single fixed four-byte int.
 */
package com.dranodex.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * 矿脉预览数量回包（server → client）
 */
public record VeinCountPayload(int count) implements CustomPacketPayload {
    public static final Identifier ID =
            Identifier.fromNamespaceAndPath("dranodex", "vein_count");
    public static final CustomPacketPayload.Type<VeinCountPayload> TYPE =
            new CustomPacketPayload.Type<>(ID);

    /**
     * The writer and the buffer constructor must stay mirrored; changing one side's encoding, for
     * example to a var-int, without the other would put the stream out of step.
     */
    public static final StreamCodec<FriendlyByteBuf, VeinCountPayload> CODEC =
            StreamCodec.ofMember(VeinCountPayload::write, VeinCountPayload::new);

    private VeinCountPayload(FriendlyByteBuf buf) {
        this(buf.readInt());
    }

    private void write(FriendlyByteBuf buf) {
        buf.writeInt(count);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
