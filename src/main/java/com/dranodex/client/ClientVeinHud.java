/*
 * Keeps the client's copy of the server's preview and a short mode-switch message, and draws both
 * each frame before the crosshair layer. The state is static: network receivers and key handlers
 * write it, and extract and the outline renderer read it.
 */
package com.dranodex.client;

import com.dranodex.Dranodex;
import com.dranodex.config.DranoDexConfig;
import com.dranodex.mode.MiningMode;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;

/**
 * 屏幕左上角的 HUD, 显示预览计数 + 当前选中的连锁模式.
 * 同时维护预览轮廓方块列表, 由 VeinOutlineRenderer 在渲染阶段画线框.
 */
public final class ClientVeinHud {

    /**
     * -1 is the no-preview sentinel, and extract hides the count line whenever count is below
     * zero, so a server count of 0 is still shown.
     */
    private static int count = -1;
    private static final List<BlockPos> outlinePoses = new ArrayList<>();

    private static String modeToast = null;
    /**
     * Each extract call counts this down by the game ticks since the last HUD draw.
     */
    private static float modeToastTimer = 0;
    private static final int MODE_TOAST_TICKS = 60;

    private ClientVeinHud() {}

    public static void showModeToast(MiningMode mode) {
        modeToast = modeName(mode);
        modeToastTimer = MODE_TOAST_TICKS;
    }

    public static void showCount(int value) {
        count = value;
    }

    /**
     * Replaces the list rather than appending to it, so each outline payload fully defines the set
     * of blocks drawn.
     */
    public static void showOutline(List<BlockPos> positions) {
        outlinePoses.clear();
        outlinePoses.addAll(positions);
    }

    public static void clearPreview() {
        count = -1;
        outlinePoses.clear();
    }

    /**
     * Returns the live list, not a copy, so callers see it change on the next showOutline or
     * clearPreview.
     */
    public static List<BlockPos> getOutlinePoses() {
        return outlinePoses;
    }

    public static void registerHud() {
        HudElementRegistry.attachElementBefore(
                VanillaHudElements.CROSSHAIR,
                Identifier.fromNamespaceAndPath(Dranodex.MOD_ID, "vein_count"),
                ClientVeinHud::extract
        );
    }

    private static void extract(GuiGraphicsExtractor graphics, DeltaTracker tracker) {
        var font = Minecraft.getInstance().font;

        int y = 4;

        if (modeToast != null) {
            graphics.text(font,
                    "§a[更好的连锁] §7模式：§e" + modeToast,
                    4, y, 0xFFFFFFFF);
            // The toast takes the first row at y 4, which pushes the count line down 12 pixels to
            // y 16.
            y += 12;

            // Example: starting at 60, with one game tick passing per frame, the toast disappears
            // after 60 game ticks, which is 3 seconds at 20 ticks per second.
            if ((modeToastTimer -= tracker.getGameTimeDeltaTicks()) <= 0) {
                modeToast = null;
            }
        }

        if (count < 0) {
            return;
        }
        // The mode is read from config on every frame, so a mode switch shows in the count line at
        // once.
        String modeName = modeName(DranoDexConfig.miningMode);
        String text = "§a[更好的连锁] §7" + modeName + " §7将连锁 §e" + count + " §7个方块";
        graphics.text(font, text, 4, y, 0xFFFFFFFF);
    }

    private static String modeName(MiningMode mode) {
        String key = mode.translationKey();
        String localized = I18n.get(key);
        // I18n.get returns the key itself when no translation exists, so that case falls back to
        // the enum's plain key.
        return (localized != null && !localized.equals(key)) ? localized : mode.key();
    }
}
