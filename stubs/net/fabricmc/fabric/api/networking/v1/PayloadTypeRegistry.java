package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Stand-in for Fabric API's PayloadTypeRegistry (not served): the codec of each payload type. */
public final class PayloadTypeRegistry<B extends FriendlyByteBuf> {
    /**
     * Only the play-phase registries exist here; Fabric API also has configuration-phase ones.
     */
    private static final PayloadTypeRegistry<FriendlyByteBuf> SERVERBOUND = new PayloadTypeRegistry<>();
    private static final PayloadTypeRegistry<FriendlyByteBuf> CLIENTBOUND = new PayloadTypeRegistry<>();

    private final Map<Identifier, StreamCodec<? super B, ? extends CustomPacketPayload>> codecs = new HashMap<>();

    public static PayloadTypeRegistry<FriendlyByteBuf> serverboundPlay() {
        return SERVERBOUND;
    }

    public static PayloadTypeRegistry<FriendlyByteBuf> clientboundPlay() {
        return CLIENTBOUND;
    }

    /**
     * Returns nothing here, while Fabric API returns the type paired with its codec.
     */
    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super B, T> codec) {
        if (codecs.putIfAbsent(type.id(), codec) != null) {
            throw new IllegalArgumentException("Packet type " + type.id() + " is already registered!");
        }
    }

    /** Stand-in: writes the payload's id, then the payload through its registered codec. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public B encode(B buf, CustomPacketPayload payload) {
        StreamCodec codec = codec(payload.type().id());
        buf.writeUtf(payload.type().id().toString());
        codec.encode(buf, payload);
        return buf;
    }

    /** Stand-in: reads the id, then the payload through that id's codec. */
    public CustomPacketPayload decode(B buf) {
        return codec(Identifier.parse(buf.readUtf())).decode(buf);
    }

    private StreamCodec<? super B, ? extends CustomPacketPayload> codec(Identifier id) {
        StreamCodec<? super B, ? extends CustomPacketPayload> codec = codecs.get(id);
        if (codec == null) throw new IllegalArgumentException("Payload type " + id + " is not registered");
        return codec;
    }
}
