/*
 * Drives the stubbed client and integrated server from standard input, one action per line, and
 * prints what the game would show. Unlike the game's Main, which parses launch options and runs
 * the windowed render loop, it only loads the mods and their language files and runs their main
 * and then client entry points. It then builds the world, joins the player and, on quit or end of
 * input, leaves the server. A RuntimeException from one action is printed as an error, and the
 * loop carries on.
 */
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.UUID;

import com.google.gson.Gson;
import com.mojang.blaze3d.platform.Window;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for the game's start (Minecraft is not served); it does the host's part and no more.
 * Fabric Loader reads the mods, the language files are loaded, the "main" then the "client" entry
 * points run; an integrated server starts with a grass floor at y 63 from -8 to 8, and the client
 * joins it as one survival player at 0.5 64 0.5. Then each line on standard input is one action,
 * and what the game would show is printed (chat, HUD, outline boxes, the log). The actions:
 * <pre>
 * fill X1 Y1 Z1 X2 Y2 Z2 BLOCK   pos X Y Z [YAW PITCH]   aim X Y Z | aim none (a miss)
 * hold ITEM [COUNT [DAMAGE]]     held                    gamemode survival|creative|adventure
 * key vein|mode_cycle down|up    shift down|up           scroll DY (up is positive)
 * tick [N]                       break X Y Z             use X Y Z (right-click the top face)
 * /COMMAND                       frame                   blocks X1 Y1 Z1 X2 Y2 Z2    items
 * config | config set NAME VALUE | config save           rejoin                      quit
 * commands on|off (the world's Allow Commands, on at start)  put X Y Z ITEM [COUNT] (into the box there)
 * </pre>
 */
public final class Main {
    /**
     * The id comes from the bare name, whereas the game's offline-mode id hashes "OfflinePlayer:"
     * followed by the name, so the two ids differ.
     */
    private static final UUID PLAYER_ID = UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8));
    /** The integrated client and server share the player's hotbar in this stand-in. */
    private static final Inventory INVENTORY = new Inventory();
    private static final Minecraft MC = Minecraft.getInstance();
    private static MinecraftServer server;
    private static ServerPlayer player;
    private static boolean shiftHeld;
    private static int ticksSinceFrame;

    private Main() {}

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        FabricLoader loader = FabricLoader.getInstance();
        Map<String, String> language = new HashMap<>();
        for (String modId : loader.load()) {
            URL lang = Main.class.getClassLoader().getResource("assets/" + modId + "/lang/en_us.json");
            if (lang == null) continue;
            try (InputStreamReader reader = new InputStreamReader(lang.openStream(), StandardCharsets.UTF_8)) {
                language.putAll(new Gson().<Map<String, String>>fromJson(reader, Map.class));
            }
        }
        net.minecraft.client.resources.language.I18n.setLanguage(language);
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);

        server = new MinecraftServer();
        fill(new BlockPos(-8, 63, -8), new BlockPos(8, 63, 8), Blocks.GRASS_BLOCK);
        join();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                act(line);
            } catch (RuntimeException e) {
                show("error", e.toString());
            }
        }
        leave();
        if (shiftHeld) xdotool("keyup");
        MC.getWindow().close();
    }

    /** Prints one thing the game shows; colour codes are dropped. */
    public static void show(String kind, String text) {
        System.out.println(kind + ": " + text.replaceAll("§.", ""));
    }

    private static void act(String line) throws Exception {
        if (line.startsWith("/")) {
            // The command goes straight to the server's dispatcher with the player's source. In
            // the game, a typed command travels from the client to the server as a chat command
            // packet.
            server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
            return;
        }
        String[] a = line.split("\\s+");
        switch (a[0]) {
            case "fill" -> show("fill", fill(pos(a, 1), pos(a, 4), field(Blocks.class, a[7], Block.class)) + " " + a[7]);
            case "pos" -> place(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]),
                    a.length > 4 ? Float.parseFloat(a[4]) : 0, a.length > 5 ? Float.parseFloat(a[5]) : 0);
            // The game recomputes hitResult from the player's view every frame. Here it changes
            // only with this action, so moving or turning the player leaves the old target in
            // place.
            case "aim" -> MC.hitResult = a[1].equals("none") ? BlockHitResult.miss(reachEnd()) : new BlockHitResult(pos(a, 1));
            case "hold" -> {
                ItemStack stack = new ItemStack(field(Items.class, a[1], Item.class), a.length > 2 ? Integer.parseInt(a[2]) : 1);
                if (a.length > 3) stack.setDamageValue(Integer.parseInt(a[3]));
                INVENTORY.setItem(INVENTORY.getSelectedSlot(), stack);
                show("held", stack.toString());
            }
            case "held" -> show("held", player.getMainHandItem().toString());
            case "gamemode" -> {
                GameType type = GameType.valueOf(a[1].toUpperCase(Locale.ROOT));
                player.gameMode.changeGameModeForPlayer(type);
                MC.player.setGameMode(type);
            }
            case "key" -> KeyMappingHelper.REGISTERED.stream().filter(k -> k.getName().endsWith("." + a[1])).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no key mapping " + a[1])).setDown(a[2].equals("down"));
            case "shift" -> shift(a[1].equals("down"));
            case "scroll" -> {
                long window = MC.getWindow().handle();
                MC.getWindow().pollEvents();
                MC.mouseHandler.onScroll(window, 0, Double.parseDouble(a[1]));
                show("hotbar", "slot " + INVENTORY.getSelectedSlot());
            }
            case "tick" -> {
                // Client and server tick in lockstep on this one thread, client first, so a
                // payload the server sends reaches the client's listener on the next tick. In the
                // game, the integrated server ticks on its own thread.
                for (int n = a.length > 1 ? Integer.parseInt(a[1]) : 1; n > 0; n--) {
                    MC.tick();
                    server.tickServer();
                    ticksSinceFrame++;
                }
            }
            case "break" -> show("break", player.gameMode.destroyBlock(pos(a, 1)) ? "broken" : "refused");
            case "use" -> use(pos(a, 1));
            case "frame" -> {
                // The game's DeltaTracker reports fractional ticks measured from real time. Here
                // the delta is the whole number of tick actions since the last frame, for example
                // 3.0 after "tick 3".
                float ticks = ticksSinceFrame;
                ticksSinceFrame = 0;
                HudElementRegistry.extractAll(new GuiGraphicsExtractor(), () -> ticks);
                LevelRenderEvents.BEFORE_GIZMOS.invoker().beforeGizmos(new LevelRenderContext() {});
            }
            case "blocks" -> {
                Map<String, Integer> counts = new TreeMap<>();
                BlockPos from = pos(a, 1), to = pos(a, 4);
                for (int x = from.getX(); x <= to.getX(); x++)
                    for (int y = from.getY(); y <= to.getY(); y++)
                        for (int z = from.getZ(); z <= to.getZ(); z++)
                            counts.merge(server.overworld().getBlockState(new BlockPos(x, y, z)).toString(), 1, Integer::sum);
                show("blocks", counts.toString());
            }
            case "items" -> {
                Map<String, Integer> items = new TreeMap<>();
                for (ItemEntity item : server.overworld().getEntitiesOfClass(ItemEntity.class, new AABB(-3e7, -3e7, -3e7, 3e7, 3e7, 3e7), e -> !e.isRemoved())) {
                    items.merge(item.getItem().getItem() + (item.getItem().contents().isEmpty() ? "" : " holding " + item.getItem().contents()) + " at " + item.getX() + "," + item.getY() + "," + item.getZ(), item.getItem().getCount(), Integer::sum);
                }
                items.forEach((where, count) -> show("item", count + " " + where));
                show("items", String.valueOf(items.values().stream().mapToInt(Integer::intValue).sum()));
            }
            case "config" -> config(a);
            case "commands" -> server.setCommandsAllowed(a[1].equals("on"));
            case "put" -> {
                ShulkerBoxBlockEntity box = (ShulkerBoxBlockEntity) server.overworld().getBlockEntity(pos(a, 1));
                ItemStack stack = new ItemStack(field(Items.class, a[4], Item.class), a.length > 5 ? Integer.parseInt(a[5]) : 1);
                int slot = 0;
                while (!box.getItem(slot).isEmpty()) slot++;
                box.setItem(slot, stack);
                show("put", stack + " in slot " + slot);
            }
            case "rejoin" -> {
                leave();
                join();
            }
            default -> show("error", "unknown action " + a[0]);
        }
    }

    private static int fill(BlockPos from, BlockPos to, Block block) {
        int count = 0;
        for (int x = from.getX(); x <= to.getX(); x++)
            for (int y = from.getY(); y <= to.getY(); y++)
                for (int z = from.getZ(); z <= to.getZ(); z++, count++)
                    server.overworld().setBlock(new BlockPos(x, y, z), block.defaultBlockState(), Block.UPDATE_ALL);
        return count;
    }

    /** The client joins; a returning player keeps place, view and game mode. */
    private static void join() {
        ServerPlayer previous = player;
        Connection link = new Connection();
        player = new ServerPlayer(server.overworld(), PLAYER_ID, INVENTORY);
        server.getPlayerList().placeNewPlayer(link, player);
        MC.level = new ClientLevel(server.overworld());
        MC.player = new LocalPlayer(MC.level, PLAYER_ID, INVENTORY);
        if (previous == null) {
            place(0.5, 64, 0.5, 0, 0);
        } else {
            place(previous.getX(), previous.getY(), previous.getZ(), previous.getYRot(), previous.getXRot());
            player.gameMode.changeGameModeForPlayer(previous.gameMode());
            MC.player.setGameMode(previous.gameMode());
        }
        ClientPacketListener listener = new ClientPacketListener(link);
        MC.setConnection(listener);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(listener, listener::send, MC);
        show("game", "Player joined the game");
    }

    private static void leave() {
        MC.setConnection(null);
        MC.player = null;
        MC.level = null;
        MC.hitResult = null;
        server.getPlayerList().remove(player);
        show("game", "Player left the game");
    }

    private static void place(double x, double y, double z, float yaw, float pitch) {
        for (Player p : List.of(player, MC.player)) {
            p.setPos(x, y, z);
            p.setYRot(yaw);
            p.setXRot(pitch);
        }
    }

    /** Where the player's view ray ends at the block reach of 4.5 when it meets nothing. */
    private static BlockPos reachEnd() {
        double yaw = Math.toRadians(player.getYRot()), pitch = Math.toRadians(player.getXRot());
        return new BlockPos((int) Math.floor(player.getX() - Math.sin(yaw) * Math.cos(pitch) * 4.5),
                (int) Math.floor(player.getY() + 1.62 - Math.sin(pitch) * 4.5), (int) Math.floor(player.getZ() + Math.cos(yaw) * Math.cos(pitch) * 4.5));
    }

    /** A right-click on the top face: each hand in turn, the client's callback, then the server's. */
    private static void use(BlockPos pos) {
        BlockHitResult hit = new BlockHitResult(pos);
        InteractionResult result = InteractionResult.PASS;
        for (InteractionHand hand : InteractionHand.values()) {
            result = UseBlockCallback.EVENT.invoker().interact(MC.player, MC.level, hand, hit);
            if (result != InteractionResult.FAIL) result = UseBlockCallback.EVENT.invoker().interact(player, player.level(), hand, hit);
            if (result != InteractionResult.PASS) break;
        }
        show("use", result.toString());
    }

    /** Shift is pressed on the X display, and read back through GLFW once the window has seen it. */
    private static void shift(boolean down) throws Exception {
        Window window = MC.getWindow();
        long handle = window.handle();
        xdotool(down ? "keydown" : "keyup");
        shiftHeld = down;
        for (int i = 0; i < 100 && (GLFW.glfwGetKey(handle, GLFW.GLFW_KEY_LEFT_SHIFT) == GLFW.GLFW_PRESS) != down; i++) window.pollEvents();
        show("shift", GLFW.glfwGetKey(handle, GLFW.GLFW_KEY_LEFT_SHIFT) == GLFW.GLFW_PRESS ? "held" : "released");
    }

    private static void xdotool(String action) throws Exception {
        new ProcessBuilder("xdotool", action, "Shift_L").inheritIO().start().waitFor();
    }

    /** Mod Menu's config button, the screen's entries, and its Save button. */
    private static void config(String[] a) {
        if (a.length == 1) {
            ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
            MC.screen = api.getModConfigScreenFactory().create(MC.screen);
            show("screen", MC.screen.getTitle().getString());
            for (ConfigCategory category : ((ClothConfigScreen) MC.screen).getCategories()) {
                show("tab", category.getCategoryKey().getString());
                category.getEntries().forEach(entry -> show("entry", entry.toString()));
            }
            return;
        }
        if (!(MC.screen instanceof ClothConfigScreen screen)) throw new IllegalStateException("the config screen is not open");
        if (a[1].equals("set")) {
            AbstractConfigListEntry<?> entry = screen.entry(a[2]);
            entry.setText(a[3]);
            show("entry", entry.toString());
        } else if (a[1].equals("save")) {
            Optional<Component> refused = screen.saveAll();
            if (refused.isPresent()) {
                show("screen", "cannot save: " + refused.get().getString());
            } else {
                show("screen", "saved");
                MC.screen = screen.getParent();
            }
        }
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static <T> T field(Class<?> holder, String name, Class<T> type) {
        try {
            return type.cast(holder.getField(name.toUpperCase(Locale.ROOT)).get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no " + type.getSimpleName().toLowerCase(Locale.ROOT) + " " + name);
        }
    }
}
