/*
 * Client-to-server request naming one block position to preview. The server handler checks
 * distance and air, runs the scan, and then answers with VeinCountPayload followed by
 * VeinOutlinePayload, or sends nothing.
 */
package com.dranodex.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * 矿脉预览请求（client → server）
 * <p>
 * 服务端收到后用 VeinScanner.scan 算出矿脉方块，
 * 回发 {@link VeinCountPayload} 数字 + {@link VeinOutlinePayload} 轮廓位置（目标方块 + 矿脉）。
 */
public record VeinPreviewRequestPayload(BlockPos target) implements CustomPacketPayload {
    /**
     * This namespace and path form the channel id, which must be the same on client and server.
     */
    public static final Identifier ID =
            Identifier.fromNamespaceAndPath("dranodex", "preview_request");
    public static final CustomPacketPayload.Type<VeinPreviewRequestPayload> TYPE =
            new CustomPacketPayload.Type<>(ID);

    public static final StreamCodec<FriendlyByteBuf, VeinPreviewRequestPayload> CODEC =
            StreamCodec.ofMember(VeinPreviewRequestPayload::write, VeinPreviewRequestPayload::new);

    private VeinPreviewRequestPayload(FriendlyByteBuf buf) {
        // The position travels as a single long in BlockPos's packed form, so reading and writing
        // must use these matching calls.
        this(buf.readBlockPos());
    }

    private void write(FriendlyByteBuf buf) {
        buf.writeBlockPos(target);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
