/*
 * Starts the game in a fresh process for each test, with a temporary config directory, and checks
 * dranodex.json and the config screen: defaults written on first run, saved values read back with
 * fallbacks, an empty file and an unknown mode, and the screen refusing an out-of-range number
 * before saving. JUnit gives each test its own directory, so only a test that writes no file
 * beforehand sees a first run.
 */
package com.dranodex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The start (job 1), the config file (job 8) and the Mod Menu config screen (job 9). */
class ConfigTest {
    @TempDir
    Path dir;

    /**
     * Parses the config file as it lies on disk after the game has quit.
     */
    private JsonObject file() throws Exception {
        return JsonParser.parseString(Files.readString(dir.resolve("dranodex.json"))).getAsJsonObject();
    }

    @Test
    void startLoadsTheModAndWritesTheDefaultsOnFirstRun() throws Exception {
        String out = Game.play(dir);
        assertTrue(out.contains("INFO dranodex - Better Vein (更好的连锁) loaded."), out);
        assertTrue(out.contains("game: Player joined the game"), out);
        JsonObject file = file();
        assertEquals(18, file.size(), file.toString());
        assertEquals("shapeless", file.get("miningMode").getAsString());
        assertEquals(64, file.get("plantMaxBlocks").getAsInt());
    }

    @Test
    void savedValuesAreReadBackAndMissingKeysFallBack() throws Exception {
        String out = Game.playWith(dir, "{\"veinMaxBlocks\": 100, \"miningMode\": \"large_tunnel\", \"tillEnabled\": false}", "config");
        assertTrue(out.contains("entry: Max blocks = 100 (default 64)"), out);
        assertTrue(out.contains("entry: Mining mode = Large tunnel (default Shapeless)"), out);
        assertTrue(out.contains("entry: Mass tilling enabled = No (default Yes)"), out);
        // veinMaxRadius is absent from the file, so its entry shows 32 both as value and as
        // default.
        assertTrue(out.contains("entry: Max radius = 32 (default 32)"), out);
    }

    @Test
    void anEmptyFileIsRewrittenAndAnUnknownModeIsShapeless() throws Exception {
        // An empty file is not kept: the run rewrites it with all 18 keys.
        Game.playWith(dir, "");
        assertEquals(18, file().size());
        String out = Game.playWith(dir, "{\"miningMode\": \"diagonal\"}", "config");
        assertTrue(out.contains("entry: Mining mode = Shapeless (default Shapeless)"), out);
    }

    @Test
    void screenRefusesAnIntOutOfRangeAndSavingAppliesAndWritesTheValues() throws Exception {
        String out = Game.play(dir, "fill -2 48 -2 2 52 2 stone", "hold iron_pickaxe", "config", "config set veinMaxBlocks 2000",
                "config save", "config set veinMaxBlocks 3", "config set miningMode small_square", "config save",
                "key vein down", "tick", "break 0 50 0", "blocks -2 48 -2 2 52 2");
        // The screen refuses 2000 against the maximum of 1024, so only the second save, with 3 and
        // small_square, reaches the file.
        assertTrue(out.contains("screen: cannot save: Too large! (Maximum: 1024)"), out);
        assertTrue(out.contains("screen: saved"), out);
        assertEquals(3, file().get("veinMaxBlocks").getAsInt());
        assertEquals("small_square", file().get("miningMode").getAsString());
        // Nine blocks of the 5 by 5 by 5 stone cube become air, the same count small_square gives
        // in VeinTest.
        assertEquals(9, Game.count(out, "air"), "the server mines in the saved mode");
    }
}
