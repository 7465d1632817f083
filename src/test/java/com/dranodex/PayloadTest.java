/*
 * Checks in-process that each payload codec returns an equal value after encoding into a buffer
 * and decoding from it, that mode keys over the length limit fail both ways, and that the server
 * takes a player's own mode before the configured one. Two tests change static config fields and
 * set them back at the end, since those fields are shared with the other tests.
 */
package com.dranodex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.UUID;

import com.dranodex.config.DranoDexConfig;
import com.dranodex.handler.VeinScanner;
import com.dranodex.mode.MiningMode;
import com.dranodex.network.KeyStatePayload;
import com.dranodex.network.MiningModePayload;
import com.dranodex.network.ServerMiningMode;
import com.dranodex.network.ShiftCycleStatePacket;
import com.dranodex.network.VeinCountPayload;
import com.dranodex.network.VeinOutlinePayload;
import com.dranodex.network.VeinPreviewRequestPayload;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;

import org.junit.jupiter.api.Test;

/** The payload codecs, and the mode the server scans in. */
class PayloadTest {

    /**
     * Encodes into a fresh buffer and decodes from the same one, so a codec whose reads don't
     * match its writes fails the equality check.
     */
    private static <T> T roundTrip(StreamCodec<FriendlyByteBuf, T> codec, T value) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        codec.encode(buf, value);
        return codec.decode(buf);
    }

    @Test
    void payloadsComeBackFromTheirCodecs() {
        assertEquals(new KeyStatePayload(true), roundTrip(KeyStatePayload.CODEC, new KeyStatePayload(true)));
        assertEquals(new VeinCountPayload(-1), roundTrip(VeinCountPayload.CODEC, new VeinCountPayload(-1)));
        // Extreme coordinates check that a position survives the packed-long form.
        BlockPos pos = new BlockPos(-30000000, -64, 29999999);
        assertEquals(new VeinPreviewRequestPayload(pos), roundTrip(VeinPreviewRequestPayload.CODEC, new VeinPreviewRequestPayload(pos)));
        assertEquals(MiningModePayload.of(MiningMode.ESCAPE_TUNNEL), roundTrip(MiningModePayload.CODEC, MiningModePayload.of(MiningMode.ESCAPE_TUNNEL)));
        VeinOutlinePayload outline = new VeinOutlinePayload(List.of(pos, new BlockPos(1, 2, 3)));
        assertEquals(outline, roundTrip(VeinOutlinePayload.CODEC, outline));
        // Handling the decoded packet writes false into the shared config flag, which is then
        // restored to true for later tests.
        ShiftCycleStatePacket.handle(roundTrip(ShiftCycleStatePacket.CODEC, new ShiftCycleStatePacket(false)));
        assertFalse(DranoDexConfig.enableShiftCycle);
        DranoDexConfig.enableShiftCycle = true;
    }

    @Test
    void anOverLongModeKeyFailsBothWaysAndAnUnknownOneIsShapeless() {
        String key = "x".repeat(33);
        // A 33-character key is past the limit, so both writing it and reading it back throw.
        assertThrows(RuntimeException.class, () -> MiningModePayload.CODEC.encode(new FriendlyByteBuf(), new MiningModePayload(key)));
        FriendlyByteBuf buf = new FriendlyByteBuf().writeUtf(key);
        assertThrows(RuntimeException.class, () -> MiningModePayload.CODEC.decode(buf));
        // An unknown key still encodes; fromKey turns it into SHAPELESS.
        assertEquals(MiningMode.SHAPELESS, MiningMode.fromKey(roundTrip(MiningModePayload.CODEC, new MiningModePayload("diagonal")).modeKey()));
    }

    @Test
    void thePlayersModeComesBeforeTheConfigMode() {
        ServerPlayer player = new ServerPlayer(new MinecraftServer().overworld(), UUID.randomUUID(), new Inventory());
        DranoDexConfig.miningMode = MiningMode.LARGE_TUNNEL;
        ServerMiningMode.set(player.getUUID(), MiningMode.SMALL_SQUARE);
        // The per-player entry in ServerMiningMode wins over the configured LARGE_TUNNEL; after
        // removal the config applies again.
        assertEquals(MiningMode.SMALL_SQUARE, VeinScanner.modeFor(player));
        ServerMiningMode.remove(player.getUUID());
        assertEquals(MiningMode.LARGE_TUNNEL, VeinScanner.modeFor(player));
        DranoDexConfig.miningMode = MiningMode.SHAPELESS;
    }
}
