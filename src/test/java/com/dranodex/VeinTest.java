/*
 * Plays vein mining in a separate game process per test and compares the HUD preview and outline
 * boxes with what actually breaks, drops and wears the tool. A preview count is the blocks beyond
 * the target, so the blocks mined and the boxes drawn are one more. Other tests cover flood fill
 * against area mode, the block and radius caps, block entities, trees, facing and pitch, skipped
 * blocks, the key setting, tool breakage and the key after a rejoin.
 */
package com.dranodex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** Vein key sync, preview and vein mining (jobs 2, 3 and 4), with the scanner's and handler's rules. */
class VeinTest {
    @TempDir
    Path dir;

    @Test
    void heldKeyPreviewsTheVeinAndReleaseClearsIt() throws Exception {
        String out = Game.play(dir, "fill 0 60 0 0 62 0 coal_ore", "key vein down", "aim 0 62 0", "tick 2", "frame",
                "key vein up", "tick", "frame", "break 0 62 0", "blocks 0 60 0 0 62 0");
        String preview = Game.frame(out, 0);
        // Three ores in a column: the HUD counts the two beyond the target, and the outline boxes
        // all three.
        assertTrue(preview.contains("hud 4,4: [更好的连锁] Shapeless 将连锁 2 个方块"), out);
        assertEquals(Set.of("0,62,0", "0,61,0", "0,60,0"), Game.outline(preview));
        // After release the frame has no HUD line and no boxes.
        assertEquals("", Game.frame(out, 1), out);
        // Two ores remain, so only the target broke: the server saw the key as up.
        assertEquals(2, Game.count(out, "coal_ore"), "the released key reached the server");
    }

    @Test
    void previewIsAskedForAgainEverySixTicksWhileTheKeyIsHeld() throws Exception {
        String out = Game.play(dir, "fill 0 60 0 0 62 0 coal_ore", "key vein down", "aim 0 62 0", "tick 2", "fill 1 60 0 1 60 0 coal_ore",
                "tick 5", "frame", "tick", "frame");
        // An ore added after the first answer is missing seven ticks in and appears one tick
        // later.
        assertTrue(Game.frame(out, 0).contains("将连锁 2 个方块"), out);
        assertTrue(Game.frame(out, 1).contains("将连锁 3 个方块"), out);
    }

    @Test
    void targetBeyondTwelveBlocksGetsNoPreview() throws Exception {
        String out = Game.play(dir, "fill 0 50 0 0 51 0 coal_ore", "key vein down", "aim 0 51 0", "tick 2", "frame");
        // The frame is empty: no HUD line and no boxes.
        assertEquals("", Game.frame(out, 0), out);
    }

    /** Each mode in solid stone, tunnel depth 4, facing south: the preview counts what then breaks. */
    @ParameterizedTest
    @CsvSource({"shapeless, 64", "small_tunnel, 3", "large_tunnel, 35", "small_square, 8", "mining_tunnel, 12", "escape_tunnel, 12"})
    void eachModeBreaksWhatItPreviews(String mode, int extra) throws Exception {
        String out = Game.playWith(dir, "{\"miningMode\": \"" + mode + "\", \"tunnelDepth\": 4}",
                "fill -5 40 -5 5 62 10 stone", "hold iron_pickaxe", "pos 0.5 46 0.5", "key vein down", "aim 0 45 0", "tick 2", "frame",
                "break 0 45 0", "tick", "frame", "blocks -5 40 -5 5 62 10", "items", "held");
        // With veinMaxBlocks at its default 64, shapeless previews 64 and breaks 65; large_tunnel
        // at depth 4 breaks 36, nine per layer.
        assertTrue(Game.frame(out, 0).contains(" 将连锁 " + extra + " 个方块"), out);
        assertEquals(extra + 1, Game.count(out, "air"), out);
        assertEquals(extra + 1, Game.outline(Game.frame(out, 1)).size(), out);
        // All drops are gathered near the player as one stack, and each broken block costs one
        // point of tool damage.
        assertTrue(out.contains("item: " + (extra + 1) + " stone at 0.5,46.25,0.5"), out);
        assertTrue(out.contains("held: 1 iron_pickaxe (damage " + (extra + 1) + "/250)"), out);
    }

    @Test
    void floodFillKeepsToConnectedBlocksWhileAreaModeTakesTheCube() throws Exception {
        String[] actions = {"fill 0 60 0 0 61 0 coal_ore", "fill 2 60 0 2 60 0 coal_ore", "key vein down", "tick", "break 0 60 0", "blocks 0 60 0 2 61 0"};
        // Ores at y 60 and 61 touch and the one at x 2 stands apart: flood fill leaves it, area
        // mode takes it.
        assertEquals(1, Game.count(Game.playWith(dir, "{\"veinAreaMode\": false}", actions), "coal_ore"));
        assertEquals(0, Game.count(Game.playWith(dir, "{\"veinAreaMode\": true}", actions), "coal_ore"));
    }

    @Test
    void maxBlocksKeepsTheNearestAndMaxRadiusStopsTheFill() throws Exception {
        String area = Game.playWith(dir, "{\"veinMaxBlocks\": 2}", "fill 0 50 0 0 50 0 coal_ore", "fill -3 50 0 -3 50 0 coal_ore",
                "fill 0 50 2 0 50 2 coal_ore", "fill 1 50 0 1 50 0 coal_ore", "key vein down", "tick", "break 0 50 0", "blocks -3 50 0 -3 50 0");
        // With a cap of two, the two ores nearest the target go and the one three blocks away
        // stays.
        assertEquals(1, Game.count(area, "coal_ore"), area);
        String flood = Game.playWith(dir, "{\"veinAreaMode\": false, \"veinMaxRadius\": 2}", "fill 0 50 0 0 50 4 coal_ore",
                "key vein down", "tick", "break 0 50 0", "blocks 0 50 0 0 50 4");
        // With radius 2, the ores at z 1 and 2 break and those at z 3 and 4 stay.
        assertEquals(2, Game.count(flood, "coal_ore"), flood);
    }

    @Test
    void anExtraBlockDropsWithTheDataOfItsBlockEntity() throws Exception {
        String out = Game.play(dir, "fill 0 60 0 0 61 0 shulker_box", "put 0 60 0 stick 3", "hold iron_pickaxe", "key vein down", "tick",
                "break 0 61 0", "items");
        // The box at y 60, broken as an extra block, drops as one item still holding its three
        // sticks.
        assertTrue(out.contains("item: 1 shulker_box holding [3 stick] at 0.5,64.25,0.5"), out);
    }

    @Test
    void treeModeFellsTheSameLogOnly() throws Exception {
        String out = Game.play(dir, "fill 0 64 0 0 67 0 oak_log", "fill 1 65 0 1 65 0 birch_log", "fill 0 68 0 1 68 0 oak_leaves",
                "fill 3 64 0 3 64 0 oak_log", "hold iron_axe", "key vein down", "tick", "break 0 64 0", "blocks 0 64 0 3 68 0");
        // Only the connected oak logs fall: the birch log, both leaves and the separate oak log at
        // x 3 stay.
        assertEquals(1, Game.count(out, "birch_log"), out);
        assertEquals(2, Game.count(out, "oak_leaves"), out);
        assertEquals(1, Game.count(out, "oak_log"), "the unconnected log stays");
    }

    @Test
    void shapesFollowTheFacingAndThePitch() throws Exception {
        String tunnel = Game.playWith(dir, "{\"miningMode\": \"small_tunnel\", \"tunnelDepth\": 3}", "fill -3 47 -3 3 53 3 stone",
                "pos 0.5 51 0.5 270 0", "key vein down", "tick", "break 0 50 0", "tick", "frame");
        // Yaw 270 faces positive x, so the three boxes run from the target along x.
        assertEquals(Set.of("0,50,0", "1,50,0", "2,50,0"), Game.outline(Game.frame(tunnel, 0)));
        String flat = Game.playWith(dir, "{\"miningMode\": \"small_square\"}", "fill -3 47 -3 3 53 3 stone",
                "pos 0.5 51 0.5 0 90", "key vein down", "tick", "break 0 50 0", "tick", "frame");
        // Pitch 90 looks straight down, so the square lies in the y 50 layer.
        assertTrue(Game.outline(Game.frame(flat, 0)).stream().allMatch(p -> p.contains(",50,")), flat);
        String upright = Game.playWith(dir, "{\"miningMode\": \"small_square\"}", "fill -3 47 -3 3 53 3 stone",
                "pos 0.5 51 0.5 90 0", "key vein down", "tick", "break 0 50 0", "tick", "frame");
        // Yaw 90 faces along x, so the square stands upright in the x 0 plane.
        assertTrue(Game.outline(Game.frame(upright, 0)).stream().allMatch(p -> p.startsWith("0,")), upright);
    }

    @Test
    void liquidsUnbreakableBlocksAndWrongToolsAreSkipped() throws Exception {
        String tunnel = Game.playWith(dir, "{\"miningMode\": \"small_tunnel\", \"tunnelDepth\": 4}", "fill 0 50 0 3 50 0 stone",
                "fill 0 50 2 0 50 2 water", "fill 0 50 3 0 50 3 bedrock", "fill 0 50 1 0 50 1 stone", "key vein down", "tick", "break 0 50 0",
                "blocks 0 50 1 0 50 3");
        // Water and bedrock in the blocks after the target stay where they are.
        assertEquals(1, Game.count(tunnel, "water"), tunnel);
        assertEquals(1, Game.count(tunnel, "bedrock"), tunnel);
        String stick = Game.playWith(dir, "{\"veinRequireCorrectTool\": true}", "fill 0 50 0 0 52 0 stone", "hold stick",
                "key vein down", "tick", "break 0 50 0", "blocks 0 50 0 0 52 0");
        // Holding a stick with the correct-tool rule on, only the target breaks and two stones
        // stay.
        assertEquals(2, Game.count(stick, "stone"), stick);
    }

    @Test
    void veinWithoutTheKeyWhenNotRequiredAndDropsStayWhenNotGathered() throws Exception {
        String out = Game.playWith(dir, "{\"veinRequireKey\": false, \"veinGatherDrops\": false}", "fill 0 50 0 0 52 0 coal_ore",
                "hold iron_pickaxe", "break 0 50 0", "items");
        // With the key not required, three ores break without it, and ungathered drops lie as
        // three items, one where the top ore was.
        assertTrue(out.contains("item: 1 coal_ore at 0.5,52.5,0.5"), out);
        assertTrue(out.contains("items: 3"), out);
    }

    @Test
    void stopsBeforeTheToolBreaksExceptInCreative() throws Exception {
        String out = Game.play(dir, "fill 0 50 0 0 57 0 coal_ore", "hold iron_pickaxe 1 245", "key vein down", "tick",
                "break 0 50 0", "tick", "frame", "held", "blocks 0 50 0 0 57 0");
        // From damage 245, four blocks bring the pickaxe to 249, one short of 250, and mining
        // stops; the outline shows those four.
        assertTrue(out.contains("held: 1 iron_pickaxe (damage 249/250)"), out);
        assertEquals(4, Game.count(out, "air"), out);
        assertEquals(Set.of("0,50,0", "0,51,0", "0,52,0", "0,53,0"), Game.outline(Game.frame(out, 0)));
        String creative = Game.play(dir, "fill 0 50 0 0 57 0 coal_ore", "gamemode creative", "hold iron_pickaxe 1 249",
                "key vein down", "tick", "break 0 50 0", "held", "blocks 0 50 0 0 57 0");
        // In creative the pickaxe takes no damage and all eight ores go.
        assertTrue(creative.contains("held: 1 iron_pickaxe (damage 249/250)"), creative);
        assertEquals(8, Game.count(creative, "air"), creative);
    }

    @Test
    void disconnectClearsTheKeyUntilTheClientResendsIt() throws Exception {
        String out = Game.play(dir, "fill 0 50 0 0 55 0 coal_ore", "key vein down", "tick", "rejoin", "break 0 50 0",
                "blocks 0 50 0 0 55 0", "tick 4", "break 0 51 0", "blocks 0 50 0 0 55 0");
        // Right after the rejoin the server has no key held, so only the target breaks; after four
        // ticks the resent key lets the rest go.
        assertTrue(out.contains("blocks: {air=1, coal_ore=5}"), out);
        assertEquals(0, Game.count(out, "coal_ore"), out);
    }
}
