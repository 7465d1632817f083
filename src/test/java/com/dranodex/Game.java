package com.dranodex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/** Starts the stand-in game as a player does, gives it one action a line, and returns what it printed. */
final class Game {
    private Game() {}

    static String play(Path configDir, String... actions) throws Exception {
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dfabric.configDir=" + configDir, "-cp", System.getProperty("java.class.path"),
                "net.minecraft.client.main.Main").redirectErrorStream(true).start();
        try (Writer in = new OutputStreamWriter(game.getOutputStream(), StandardCharsets.UTF_8)) {
            in.write(String.join("\n", actions) + "\nquit\n");
        }
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(game.waitFor(60, TimeUnit.SECONDS) && !out.contains("Exception"), out);
        return out;
    }

    /** Starts with this config file already written. */
    static String playWith(Path configDir, String configJson, String... actions) throws Exception {
        Files.writeString(configDir.resolve("dranodex.json"), configJson);
        return play(configDir, actions);
    }

    /** How many blocks of this kind the last "blocks" action counted. */
    static int count(String out, String block) {
        Matcher m = Pattern.compile("[{ ]" + block + "=(\\d+)").matcher(out.substring(out.lastIndexOf("blocks: {")));
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    /** The HUD lines and outline boxes that the index-th frame (from 0) drew. */
    static String frame(String out, int index) {
        String[] frames = out.split("> frame\n", -1);
        return frames[index + 1].lines().takeWhile(l -> l.startsWith("hud ") || l.startsWith("outline: "))
                .collect(Collectors.joining("\n"));
    }

    /** The positions of the outline boxes in a frame. */
    static Set<String> outline(String frame) {
        return frame.lines().filter(l -> l.startsWith("outline: ")).map(l -> l.substring(9, l.indexOf(" to"))).collect(Collectors.toSet());
    }
}
