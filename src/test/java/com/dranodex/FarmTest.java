/*
 * Runs the game per test and checks hoe and seed clicks made with the vein key held: the cells
 * tilled or planted, the chat count, tool damage and the stack left in hand, plus the cases where
 * a cell is skipped, the tool or stack runs out, or the click falls back to vanilla.
 */
package com.dranodex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Mass tilling and planting (jobs 6 and 7) and their rules. */
class FarmTest {
    @TempDir
    Path dir;

    @Test
    void hoeWithTheKeyTillsTheSquareAroundTheClick() throws Exception {
        String out = Game.play(dir, "fill 1 64 1 1 64 1 stone", "fill -1 64 -1 -1 64 -1 oak_sapling", "hold iron_hoe", "key vein down",
                "tick", "use 0 63 0", "blocks -4 63 -4 4 63 4", "held");
        assertTrue(out.contains("chat: [一键锄地] 已锄地 47 格"), out);
        assertEquals(47, Game.count(out, "farmland"), "covered cells stay as they are");
        // One point of damage per tilled cell, so the damage equals the 47 in the chat line.
        assertTrue(out.contains("held: 1 iron_hoe (damage 47/250)"), out);
    }

    @Test
    void blockItemWithTheKeyPlantsWhereItCanGrow() throws Exception {
        String out = Game.play(dir, "fill -3 63 -3 3 63 3 farmland", "hold wheat_seeds 64", "key vein down", "tick", "use 0 63 0",
                "blocks -4 64 -4 4 64 4", "held");
        // The 7 by 7 farmland gives 49 cells; 64 seeds minus 49 leaves 15 in hand.
        assertTrue(out.contains("chat: [一键种植] 已种植 49 棵"), out);
        assertEquals(49, Game.count(out, "wheat"), out);
        assertTrue(out.contains("held: 15 wheat_seeds"), out);
    }

    @Test
    void onlyDirtGrassAndPathAreTilledAndTheHoeStopsBeforeBreaking() throws Exception {
        String out = Game.playWith(dir, "{\"tillRadius\": 1}", "fill -1 63 -1 -1 63 -1 stone", "fill 0 63 -1 0 63 -1 dirt_path",
                "fill 1 63 -1 1 63 -1 dirt", "hold iron_hoe 1 244", "key vein down", "tick", "use 0 63 0", "blocks -1 63 -1 1 63 1", "held");
        // With tillRadius 1 the square is 3 by 3; the hoe starts at 244 of 250, tills five cells
        // to reach 249 and stops rather than take the point that breaks it, so the dirt cell
        // stays.
        assertTrue(out.contains("chat: [一键锄地] 已锄地 5 格"), out);
        assertEquals(1, Game.count(out, "stone"), out);
        assertEquals(1, Game.count(out, "dirt"), "the cell after the stop stays");
        assertTrue(out.contains("held: 1 iron_hoe (damage 249/250)"), out);
    }

    @Test
    void withoutTheKeyOrWithOneCellTheClickPassesToVanilla() throws Exception {
        String out = Game.playWith(dir, "{\"tillRadius\": 1}", "fill -1 63 -1 1 63 1 stone", "fill 0 63 0 0 63 0 grass_block",
                "hold iron_hoe", "use 0 63 0", "blocks 0 63 0 0 63 0", "key vein down", "tick", "use 0 63 0", "blocks 0 63 0 0 63 0");
        assertTrue(out.contains("blocks: {grass_block=1}"), out);
        assertEquals(1, Game.count(out, "farmland"), out);
        // Both uses print PASS: the first with the key up, the second with the key down because
        // only the centre of the stone square can be tilled; no mass-tilling chat line appears.
        assertEquals(2, out.split("use: PASS", -1).length - 1, out);
        assertFalse(out.contains("一键锄地"), out);
    }

    @Test
    void plantingStopsAtTheCapAndWhenTheStackRunsOut() throws Exception {
        String out = Game.playWith(dir, "{\"plantMaxBlocks\": 5}", "fill -3 63 -3 3 63 3 farmland", "hold wheat_seeds 64",
                "key vein down", "tick", "use 0 63 0", "hold wheat_seeds 3", "use 0 63 0", "held", "blocks -3 64 -3 3 64 3");
        // plantMaxBlocks 5 stops the first click at five; the second has three seeds, plants them
        // all and empties the hand, so eight wheat in all.
        assertTrue(out.contains("chat: [一键种植] 已种植 5 棵"), out);
        assertTrue(out.contains("chat: [一键种植] 已种植 3 棵"), out);
        assertTrue(out.contains("held: 0 air"), out);
        assertEquals(8, Game.count(out, "wheat"), out);
    }

    @Test
    void plantsThatCannotSurviveThereAreNotPlanted() throws Exception {
        String out = Game.play(dir, "hold wheat_seeds 64", "key vein down", "tick", "use 0 63 0", "blocks -3 64 -3 3 64 3",
                "fill 0 63 0 0 63 0 farmland", "use 0 63 0", "blocks -3 64 -3 3 64 3");
        // Without farmland no seed is placed in the 7 by 7 layer; one farmland cell then takes
        // exactly one.
        assertTrue(out.contains("blocks: {air=49}"), out);
        assertEquals(1, Game.count(out, "wheat"), out);
    }
}
