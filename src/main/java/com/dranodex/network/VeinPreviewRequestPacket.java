package com.dranodex.network;

import com.dranodex.handler.VeinScanner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the client to ask the server for a preview of an ore vein for
 * the client-side outline overlay.
 */
public final class VeinPreviewRequestPacket {

    /**
     * Maximum Manhattan distance from the player at which a preview request
     * will be processed.
     */
    private static final int MAX_PREVIEW_DIST = 32;

    /**
     * The target comes from the client, so handle checks its distance before using it.
     */
    private final BlockPos target;

    public VeinPreviewRequestPacket(BlockPos target) {
        this.target = target;
    }

    public static void encode(VeinPreviewRequestPacket msg, FriendlyByteBuf buf) {
        buf.writeBlockPos(msg.target);
    }

    public static VeinPreviewRequestPacket decode(FriendlyByteBuf buf) {
        return new VeinPreviewRequestPacket(buf.readBlockPos());
    }

    public static void handle(VeinPreviewRequestPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context context = ctxSupplier.get();
        // Runs on the main thread, so the level read and scan happen there; a missing sender drops
        // the request.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;

            ServerLevel level = player.serverLevel();
            // Ignore requests for blocks too far from the player.
            if (msg.target.distManhattan(player.blockPosition()) > MAX_PREVIEW_DIST) return;
            if (level.getBlockState(msg.target).isAir()) return;

            List<BlockPos> targets = VeinScanner.scan(level, msg.target, player);
            // An empty scan sends no reply at all, neither count nor outline.
            if (targets.isEmpty()) return;

            // The count is the scan size alone; the outline below adds the target, so 5 scanned
            // blocks give a count of 5 and 6 outline entries.
            NetworkHandler.sendToPlayer(player, new VeinCountPayload(targets.size()));

            // Capacity is the scan size plus one for the target, which is listed first and the
            // scan results after it.
            List<BlockPos> outline = new ArrayList<>(targets.size() + 1);
            outline.add(msg.target);
            outline.addAll(targets);
            NetworkHandler.sendToPlayer(player, new VeinOutlinePayload(outline));
        });
        context.setPacketHandled(true);
    }
}
