package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Stand-in for Fabric API's ClientPlayNetworking (not served). */
public final class ClientPlayNetworking {
    private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {}

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static void send(CustomPacketPayload payload) {
        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        if (connection == null) throw new IllegalStateException("Cannot send packets when not in game!");
        connection.send(payload);
    }

    /** Stand-in: hands a payload the server sent to its receiver. */
    @SuppressWarnings("unchecked")
    public static void receive(CustomPacketPayload payload) {
        PlayPayloadHandler<CustomPacketPayload> handler = (PlayPayloadHandler<CustomPacketPayload>) RECEIVERS.get(payload.type());
        // Runs the receiver at once on the calling thread, while Fabric API runs play receivers on
        // the client thread.
        if (handler != null) handler.receive(payload, Minecraft::getInstance);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    /**
     * Offers only client() here, while Fabric API's context also gives the player and a response
     * sender.
     */
    @FunctionalInterface
    public interface Context {
        Minecraft client();
    }
}
