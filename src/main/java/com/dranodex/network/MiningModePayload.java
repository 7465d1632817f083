/*
 * Sends the chosen mining mode from client to server as its string key, not as an enum ordinal.
 * The server turns the key back into a mode with MiningMode.fromKey, so an unrecognised key
 * becomes SHAPELESS instead of failing.
 */
package com.dranodex.network;

import com.dranodex.mode.MiningMode;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * 模式切换（client → server），携带模式 key 字符串
 */
public record MiningModePayload(String modeKey) implements CustomPacketPayload {
    public static final Identifier ID =
            Identifier.fromNamespaceAndPath("dranodex", "mining_mode");
    public static final CustomPacketPayload.Type<MiningModePayload> TYPE =
            new CustomPacketPayload.Type<>(ID);

    public static final StreamCodec<FriendlyByteBuf, MiningModePayload> CODEC =
            StreamCodec.ofMember(MiningModePayload::write, MiningModePayload::new);

    private MiningModePayload(FriendlyByteBuf buf) {
        // Both sides cap the string at 32 characters; the longest current keys, "mining_tunnel"
        // and "escape_tunnel", are 13 characters, so every mode fits.
        this(buf.readUtf(32));
    }

    private void write(FriendlyByteBuf buf) {
        buf.writeUtf(modeKey, 32);
    }

    public static MiningModePayload of(MiningMode mode) {
        return new MiningModePayload(mode.key());
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
