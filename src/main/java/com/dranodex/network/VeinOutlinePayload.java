/*
 * Defines the server-to-client payload for outline positions under the dranodex:vein_outline id,
 * with a codec built from the private buffer constructor and write. Decoding reads the count and
 * then that many positions into a new ArrayList, so an empty list goes over as a lone zero count
 * and comes back as an empty list.
 */
package com.dranodex.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * 矿脉轮廓回包（server → client）：要描边的方块位置
 */
public record VeinOutlinePayload(List<BlockPos> positions) implements CustomPacketPayload {
    public static final Identifier ID =
            Identifier.fromNamespaceAndPath("dranodex", "vein_outline");
    public static final CustomPacketPayload.Type<VeinOutlinePayload> TYPE =
            new CustomPacketPayload.Type<>(ID);

    /**
     * The list goes as a VarInt count, then each position as one packed long; write and the buffer
     * constructor must stay matched.
     */
    public static final StreamCodec<FriendlyByteBuf, VeinOutlinePayload> CODEC =
            StreamCodec.ofMember(VeinOutlinePayload::write, VeinOutlinePayload::new);

    /**
     * Decoding entry used by CODEC; the reading sits in readPositions because this constructor
     * must start with the this(...) call.
     */
    private VeinOutlinePayload(FriendlyByteBuf buf) {
        this(readPositions(buf));
    }

    private static List<BlockPos> readPositions(FriendlyByteBuf buf) {
        int size = buf.readVarInt();
        List<BlockPos> positions = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            positions.add(buf.readBlockPos());
        }
        return positions;
    }

    private void write(FriendlyByteBuf buf) {
        buf.writeVarInt(positions.size());
        for (BlockPos pos : positions) {
            buf.writeBlockPos(pos);
        }
    }

    /**
     * Returns the shared TYPE so the networking layer pairs this payload with the codec registered
     * for its id.
     */
    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
