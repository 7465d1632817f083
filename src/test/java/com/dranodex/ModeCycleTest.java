/*
 * Drives mode cycling by key and scroll input in a separate game process and reads the result from
 * the mode-switch lines, the HUD, the hotbar slot and the blocks then mined. The last test also
 * sets the shift-cycle switch by command, with and without operator rights.
 */
package com.dranodex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Mode cycling by M and Shift+scroll (job 5) and the /dranodex shiftcycle switch (job 10); Shift needs an X display. */
class ModeCycleTest {
    @TempDir
    Path dir;

    /**
     * Takes the last word of each switch line, the mode's enum name, in the order printed.
     */
    private static List<String> switches(String out) {
        return out.lines().filter(l -> l.contains("Mining mode switched to ")).map(l -> l.substring(l.lastIndexOf(' ') + 1)).toList();
    }

    @Test
    void mKeyAndShiftScrollCycleTheModeTheServerMinesIn() throws Exception {
        String out = Game.playWith(dir, "{\"tunnelDepth\": 3}", "fill -3 47 -3 3 53 3 stone", "hold iron_pickaxe",
                "key mode_cycle down", "tick 3", "key mode_cycle up", "tick", "frame", "shift down", "scroll -1", "shift up",
                "key vein down", "tick", "break 0 50 0", "blocks -3 47 -3 3 53 3");
        // Holding M for three ticks switches once; the Shift+scroll down then moves on to
        // LARGE_TUNNEL.
        assertEquals(List.of("SMALL_TUNNEL", "LARGE_TUNNEL"), switches(out));
        assertTrue(Game.frame(out, 0).contains("hud 4,4: [更好的连锁] 模式：Small tunnel"), out);
        assertTrue(out.contains("hotbar: slot 0"), "the consumed scroll leaves the hotbar alone");
        // Large tunnel at depth 3 breaks nine blocks per layer for three layers, 27 in all.
        assertEquals(27, Game.count(out, "air"), out);
    }

    @Test
    void scrollUpGoesBackScrollDownOnBothWrapAndZeroOrNoShiftIsVanilla() throws Exception {
        String out = Game.play(dir, "shift down", "scroll 1", "scroll -1", "scroll 0", "shift up", "scroll -1");
        // From SHAPELESS, scroll up wraps back to ESCAPE_TUNNEL and scroll down wraps forward
        // again; the zero scroll changes nothing, and the unshifted scroll moves the hotbar to
        // slot 1.
        assertEquals(List.of("ESCAPE_TUNNEL", "SHAPELESS"), switches(out));
        assertTrue(out.endsWith("hotbar: slot 1\ngame: Player left the game\n"), out);
    }

    @Test
    void shiftCycleCommandShowsAndSetsTheSwitchThatScrollObeys() throws Exception {
        String out = Game.play(dir, "/dranodex shiftcycle off", "tick", "/dranodex shiftcycle", "shift down", "scroll -1",
                "/dranodex shiftcycle toggle", "tick", "scroll -1", "/dranodex shiftcycle sideways", "commands off",
                "/dranodex shiftcycle off", "/dranodex shiftcycle", "shift up");
        assertTrue(out.contains("chat: [更好的连锁] Shift+滚轮切换模式已关闭"), out);
        assertTrue(out.contains("chat: [更好的连锁] Shift+滚轮切换模式：关闭"), out);
        assertTrue(out.contains("chat: [更好的连锁] Shift+滚轮切换模式已开启"), out);
        // Only the scroll after toggle switches; the one made while the switch was off does not.
        assertEquals(List.of("SMALL_TUNNEL"), switches(out));
        assertTrue(out.contains("chat: Incorrect argument for command"), out);
        String withoutOperator = out.substring(out.indexOf("> commands off"));
        // After operator rights are dropped the command's nodes are hidden, so off is refused as
        // an incorrect argument and the query still reports on.
        assertTrue(withoutOperator.contains("chat: Incorrect argument for command")
                && withoutOperator.contains("Shift+滚轮切换模式：开启"), "only an operator sets the switch: " + out);
    }
}
