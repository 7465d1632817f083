/*
 * Declares every option of the mod in a Forge config spec with three sections (veinMining,
 * massTill, massPlant), each with a default and, for numbers, an allowed range. SPEC is the object
 * DranoDexMod registers as the common config. When a config event arrives, onLoad copies each spec
 * value into a public static field, so other code reads plain fields rather than querying the
 * spec. The mining-mode string is turned into a MiningMode on that copy.
 */
package com.dranodex;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * Mod configuration values.
 *
 * <p>The loaded values are cached in plain static fields.
 */
@Mod.EventBusSubscriber(modid = DranoDexMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class Config {

    /**
     * Built once in the static block below. Each option's path is its section name plus its key,
     * for example veinMining.enabled or massTill.radius.
     */
    public static final ForgeConfigSpec SPEC;

    // ---- Vein mining ----
    private static final ForgeConfigSpec.BooleanValue VEIN_ENABLED;
    /**
     * Handles into SPEC. Only onLoad reads them; they are never exposed.
     */
    private static final ForgeConfigSpec.BooleanValue VEIN_REQUIRE_KEY;
    private static final ForgeConfigSpec.IntValue VEIN_MAX_BLOCKS;
    private static final ForgeConfigSpec.IntValue VEIN_MAX_RADIUS;
    private static final ForgeConfigSpec.BooleanValue VEIN_REQUIRE_CORRECT_TOOL;
    private static final ForgeConfigSpec.BooleanValue VEIN_TREE_MODE;
    private static final ForgeConfigSpec.BooleanValue VEIN_GATHER_DROPS;
    private static final ForgeConfigSpec.BooleanValue VEIN_AREA_MODE;
    private static final ForgeConfigSpec.IntValue VEIN_AREA_RADIUS;
    /**
     * Stored as a free string rather than an enum value, so the file accepts any text. onLoad
     * converts it to MiningMode.
     */
    private static final ForgeConfigSpec.ConfigValue<String> MINING_MODE;
    private static final ForgeConfigSpec.IntValue TUNNEL_DEPTH;
    private static final ForgeConfigSpec.BooleanValue SHIFT_CYCLE_ENABLED;

    // ---- Mass till ----
    private static final ForgeConfigSpec.BooleanValue TILL_ENABLED;
    private static final ForgeConfigSpec.BooleanValue TILL_REQUIRE_KEY;
    private static final ForgeConfigSpec.IntValue TILL_RADIUS;

    // ---- Mass plant ----
    private static final ForgeConfigSpec.BooleanValue PLANT_ENABLED;
    private static final ForgeConfigSpec.BooleanValue PLANT_REQUIRE_KEY;
    private static final ForgeConfigSpec.IntValue PLANT_RADIUS;
    private static final ForgeConfigSpec.IntValue PLANT_MAX_BLOCKS;

    // ---- cached runtime values ----
    public static boolean veinEnabled = true;
    /**
     * These initial values equal the spec defaults one for one, so code that reads them before the
     * first config event sees the same settings as a fresh config file.
     */
    public static boolean veinRequireKey = true;
    public static int veinMaxBlocks = 64;
    public static int veinMaxRadius = 32;
    public static boolean veinRequireCorrectTool = false;
    public static boolean veinTreeMode = true;
    public static boolean veinGatherDrops = true;
    public static boolean veinAreaMode = true;
    public static int veinAreaRadius = 8;
    /**
     * Enum form of MINING_MODE, set only through MiningMode.fromKey in onLoad.
     */
    public static MiningMode miningMode = MiningMode.SHAPELESS;
    public static int tunnelDepth = 32;
    public static boolean enableShiftCycle = true;
    public static boolean tillEnabled = true;
    public static boolean tillRequireKey = true;
    public static int tillRadius = 3;
    public static boolean plantEnabled = true;
    public static boolean plantRequireKey = true;
    public static int plantRadius = 3;
    public static int plantMaxBlocks = 64;

    static {
        // The push/pop pairs scope keys to a section. That is why "enabled", "requireKey",
        // "radius" and "maxBlocks" can each be defined in more than one section without clashing.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        b.push("veinMining");
        VEIN_ENABLED = b.comment("Master switch for chain mining (连锁采集总开关).")
                .define("enabled", true);
        VEIN_REQUIRE_KEY = b.comment("If true, chain mining triggers only while holding the vein key (grave/tilde key, default next to ESC) (需要按住飘号键才触发连锁采集).")
                .define("requireKey", true);
        VEIN_MAX_BLOCKS = b.comment("Maximum number of blocks that can be chain-mined in one go (单次连锁最大方块数).")
                .defineInRange("maxBlocks", 64, 1, 1024);
        VEIN_MAX_RADIUS = b.comment("Maximum Manhattan distance from the first block for chain mining (连锁最大半径).")
                .defineInRange("maxRadius", 32, 1, 64);
        VEIN_REQUIRE_CORRECT_TOOL = b.comment("If true, only chain-mine blocks the current tool can harvest (仅连锁当前工具可采集的方块).")
                .define("requireCorrectTool", false);
        VEIN_TREE_MODE = b.comment("Tree mode: breaking a log only chains same-type logs (vertical first), leaves are NOT broken and decay naturally (砍树模式：挖原木只连锁同类原木，不破坏树叶，省耐久).")
                .define("treeMode", true);
        VEIN_GATHER_DROPS = b.comment("Gather all chain-mined drops to the player's feet (连锁掉落物集中到玩家脚下).")
                .define("gatherDrops", true);
        VEIN_AREA_MODE = b.comment("Area mode: chain ALL same-type blocks within the area radius, even if not connected (范围连锁：连锁半径内所有同类型方块，不要求相连).")
                .define("areaMode", true);
        VEIN_AREA_RADIUS = b.comment("Area chain radius in blocks, only used when areaMode is true (范围连锁半径).")
                .defineInRange("areaRadius", 8, 1, 32);
        MINING_MODE = b.comment("Mining mode (挖矿模式): shapeless / small_tunnel / large_tunnel / small_square / mining_tunnel / escape_tunnel. 也可在游戏中按 M 键或 Shift+滚轮切换 (Can also be cycled in-game with M key or Shift+Scroll).")
                .define("miningMode", "shapeless");
        TUNNEL_DEPTH = b.comment("Maximum tunnel/stairs depth in layers (隧道/楼梯最大深度，单位层). 3x3 tunnel digs 9 blocks per layer.")
                .defineInRange("tunnelDepth", 32, 1, 128);
        SHIFT_CYCLE_ENABLED = b.comment("Enable Shift+Scroll to cycle mining modes (Shift+滚轮切换模式开关). Can also be toggled with /dranodex shiftcycle command.")
                .define("enableShiftCycle", true);
        // Every push must be matched by a pop before the next push. Otherwise the following
        // sections would be nested inside veinMining and their paths would change.
        b.pop();

        b.push("massTill");
        TILL_ENABLED = b.comment("Master switch for one-click mass tilling (一键锄地总开关).")
                .define("enabled", true);
        TILL_REQUIRE_KEY = b.comment("If true, mass tilling triggers only while holding the vein key (需要按住飘号键+右键锄地).")
                .define("requireKey", true);
        // Worked size: radius 3 covers (2*3+1)^2 = 49 blocks, and the maximum radius 8 covers
        // 17*17 = 289 blocks.
        TILL_RADIUS = b.comment("Tilling radius around the clicked block; area is (2*radius+1)^2 (锄地半径，范围 (2r+1)^2).")
                .defineInRange("radius", 3, 1, 8);
        b.pop();

        b.push("massPlant");
        PLANT_ENABLED = b.comment("Master switch for one-click mass planting (一键种植总开关).")
                .define("enabled", true);
        PLANT_REQUIRE_KEY = b.comment("If true, mass planting triggers only while holding the vein key (需要按住飘号键+右键种植).")
                .define("requireKey", true);
        // At radius 8 the area holds 289 positions, more than even the largest maxBlocks of 256.
        // At the default radius 3 it holds 49, which is under the default cap of 64.
        PLANT_RADIUS = b.comment("Planting radius around the clicked block; area is (2*radius+1)^2 (种植半径，范围 (2r+1)^2).")
                .defineInRange("radius", 3, 1, 8);
        PLANT_MAX_BLOCKS = b.comment("Maximum number of plants placed in one go (单次种植最大数量).")
                .defineInRange("maxBlocks", 64, 1, 256);
        b.pop();

        // Called only after all definitions and pops, so the built spec contains every section.
        // SPEC is final and assigned exactly here.
        SPEC = b.build();
    }

    /**
     * Subscribed to the base ModConfigEvent, so it runs for any of its subtypes on the mod bus.
     * This covers both the initial load and later reloads. Each handle's current value is copied
     * to its cached field in one pass.
     */
    @SubscribeEvent
    public static void onLoad(ModConfigEvent event) {
        veinEnabled = VEIN_ENABLED.get();
        veinRequireKey = VEIN_REQUIRE_KEY.get();
        veinMaxBlocks = VEIN_MAX_BLOCKS.get();
        veinMaxRadius = VEIN_MAX_RADIUS.get();
        veinRequireCorrectTool = VEIN_REQUIRE_CORRECT_TOOL.get();
        veinTreeMode = VEIN_TREE_MODE.get();
        veinGatherDrops = VEIN_GATHER_DROPS.get();
        veinAreaMode = VEIN_AREA_MODE.get();
        veinAreaRadius = VEIN_AREA_RADIUS.get();
        // fromKey returns the first mode whose key equals the string and otherwise SHAPELESS. For
        // example, "large_tunnel" gives LARGE_TUNNEL, while "tunnel" or a miscased "Shapeless"
        // gives SHAPELESS.
        miningMode = MiningMode.fromKey(MINING_MODE.get());
        tunnelDepth = TUNNEL_DEPTH.get();
        enableShiftCycle = SHIFT_CYCLE_ENABLED.get();
        tillEnabled = TILL_ENABLED.get();
        tillRequireKey = TILL_REQUIRE_KEY.get();
        tillRadius = TILL_RADIUS.get();
        plantEnabled = PLANT_ENABLED.get();
        plantRequireKey = PLANT_REQUIRE_KEY.get();
        plantRadius = PLANT_RADIUS.get();
        plantMaxBlocks = PLANT_MAX_BLOCKS.get();
    }
}
