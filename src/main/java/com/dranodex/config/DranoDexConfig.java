/*
 * Holds every mod setting as a mutable static field and saves them as pretty-printed JSON in
 * dranodex.json, in the loader's config directory. load is meant to run once, before other code
 * reads the fields, and it replaces a missing or empty file with the current values. Other classes
 * read and assign the fields directly. save writes all current values, including any that were
 * changed at runtime but never saved.
 */
package com.dranodex.config;

import com.dranodex.Dranodex;
import com.dranodex.mode.MiningMode;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class DranoDexConfig {

    // === 总开关 ===
    public static boolean veinEnabled = true;
    public static boolean veinRequireKey = true;

    // === 挖矿 ===
    public static int veinMaxBlocks = 64;
    public static int veinMaxRadius = 32;
    public static boolean veinRequireCorrectTool = false;

    // === 砍树 ===
    public static boolean veinTreeMode = true;
    // 掉落物直接汇集到玩家身旁（方块就地消失）；失败时保留就地掉落作为兜底
    public static boolean veinGatherDrops = true;
    // 范围连锁：连锁半径内所有同类方块，不要求相连（砍树模式不用）
    public static boolean veinAreaMode = true;
    public static int veinAreaRadius = 8;   // 范围连锁半径（格），以原点为中心的立方体
    // 挖掘模式选择；循环键在客户端切换
    public static MiningMode miningMode = MiningMode.SHAPELESS;
    // 隧道挖矿深度
    public static int tunnelDepth = 32;
    // Shift+滚轮切换模式开关；由 /dranodex shiftcycle 设置，不写入配置文件
    public static boolean enableShiftCycle = true;

    // === 自动耕地 ===
    public static boolean tillEnabled = true;
    public static boolean tillRequireKey = true;
    public static int tillRadius = 3;

    // === 自动播种 ===
    public static boolean plantEnabled = true;
    public static boolean plantRequireKey = true;
    public static int plantRadius = 3;
    public static int plantMaxBlocks = 64;

    /**
     * Pretty printing writes one setting per line, which keeps the file easy to edit by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once, when the class loads.
     */
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("dranodex.json");

    private DranoDexConfig() {}

    public static void load() {
        // On first run the fields still hold their declared defaults, so this writes a complete
        // file of defaults for the user to edit.
        if (!Files.exists(CONFIG_PATH)) {
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            JsonObject obj = GSON.fromJson(reader, JsonObject.class);
            // Gson returns null for an empty file, and that case is treated like a missing file,
            // which rewrites it from the current values.
            if (obj == null) {
                save();
                return;
            }
            // Each key is optional: a missing key falls back to the same default as the field
            // declaration, so a file lacking some keys still loads. No range limits are applied
            // here, unlike the config screen's min and max.
            veinEnabled = getBool(obj, "veinEnabled", true);
            veinRequireKey = getBool(obj, "veinRequireKey", true);
            veinMaxBlocks = getInt(obj, "veinMaxBlocks", 64);
            veinMaxRadius = getInt(obj, "veinMaxRadius", 32);
            veinRequireCorrectTool = getBool(obj, "veinRequireCorrectTool", false);
            veinTreeMode = getBool(obj, "veinTreeMode", true);
            veinGatherDrops = getBool(obj, "veinGatherDrops", true);
            veinAreaMode = getBool(obj, "veinAreaMode", true);
            veinAreaRadius = getInt(obj, "veinAreaRadius", 8);
            // The mode is read as its key string, the same form that save writes, and
            // MiningMode.fromKey turns it back into the enum.
            miningMode = MiningMode.fromKey(getString(obj, "miningMode", MiningMode.SHAPELESS.key()));
            tunnelDepth = getInt(obj, "tunnelDepth", 32);
            tillEnabled = getBool(obj, "tillEnabled", true);
            tillRequireKey = getBool(obj, "tillRequireKey", true);
            tillRadius = getInt(obj, "tillRadius", 3);
            plantEnabled = getBool(obj, "plantEnabled", true);
            plantRequireKey = getBool(obj, "plantRequireKey", true);
            plantRadius = getInt(obj, "plantRadius", 3);
            plantMaxBlocks = getInt(obj, "plantMaxBlocks", 64);
        } catch (IOException e) {
            Dranodex.LOGGER.error("Failed to load dranodex config", e);
        }
    }

    /**
     * Writes every field except enableShiftCycle, so that flag goes back to true on each launch.
     */
    public static void save() {
        JsonObject obj = new JsonObject();
        obj.addProperty("veinEnabled", veinEnabled);
        obj.addProperty("veinRequireKey", veinRequireKey);
        obj.addProperty("veinMaxBlocks", veinMaxBlocks);
        obj.addProperty("veinMaxRadius", veinMaxRadius);
        obj.addProperty("veinRequireCorrectTool", veinRequireCorrectTool);
        obj.addProperty("veinTreeMode", veinTreeMode);
        obj.addProperty("veinGatherDrops", veinGatherDrops);
        obj.addProperty("veinAreaMode", veinAreaMode);
        obj.addProperty("veinAreaRadius", veinAreaRadius);
        obj.addProperty("miningMode", miningMode.key());
        obj.addProperty("tunnelDepth", tunnelDepth);
        obj.addProperty("tillEnabled", tillEnabled);
        obj.addProperty("tillRequireKey", tillRequireKey);
        obj.addProperty("tillRadius", tillRadius);
        obj.addProperty("plantEnabled", plantEnabled);
        obj.addProperty("plantRequireKey", plantRequireKey);
        obj.addProperty("plantRadius", plantRadius);
        obj.addProperty("plantMaxBlocks", plantMaxBlocks);
        try {
            // Creates the config directory if it is absent, so the first write does not fail
            // because the folder is missing.
            Files.createDirectories(CONFIG_PATH.getParent());
            // The default open options truncate the file, so each save rewrites the whole file.
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(obj, writer);
            }
        } catch (IOException e) {
            Dranodex.LOGGER.error("Failed to save dranodex config", e);
        }
    }

    private static boolean getBool(JsonObject obj, String key, boolean def) {
        // A missing key gives the default. A present key is converted by Gson's getAsBoolean, and
        // getAsInt and getAsString work the same way below.
        return obj.has(key) ? obj.get(key).getAsBoolean() : def;
    }

    private static int getInt(JsonObject obj, String key, int def) {
        return obj.has(key) ? obj.get(key).getAsInt() : def;
    }

    private static String getString(JsonObject obj, String key, String def) {
        return obj.has(key) ? obj.get(key).getAsString() : def;
    }
}
