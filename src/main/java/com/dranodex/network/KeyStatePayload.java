/*
 * Carries one boolean from client to server that says whether the chain key is now pressed or
 * released; the codec writes and reads exactly that one boolean.
 */
package com.dranodex.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * 按键状态同步（client → server）
 * 封装连锁键按下/释放事件。
 */
public record KeyStatePayload(boolean down) implements CustomPacketPayload {
    public static final Identifier ID =
            Identifier.fromNamespaceAndPath("dranodex", "key_state");
    public static final CustomPacketPayload.Type<KeyStatePayload> TYPE =
            new CustomPacketPayload.Type<>(ID);

    /**
     * ofMember pairs the instance writer with the buffer constructor, so the two must stay mirror
     * images or the reading side falls out of step with the bytes.
     */
    public static final StreamCodec<FriendlyByteBuf, KeyStatePayload> CODEC =
            StreamCodec.ofMember(KeyStatePayload::write, KeyStatePayload::new);

    private KeyStatePayload(FriendlyByteBuf buf) {
        this(buf.readBoolean());
    }

    private void write(FriendlyByteBuf buf) {
        buf.writeBoolean(down);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
