/*
 * Changes the mining mode on the client and keeps the server's copy in step, with
 * DranoDexConfig.miningMode as the state every path reads and writes. Registration adds a join
 * listener that sends the current mode, and a tick listener that watches the mode key.
 * onScrollIntercept handles Shift plus scroll. All switches go through applyMode.
 */
package com.dranodex.client;

import com.dranodex.Dranodex;
import com.dranodex.config.DranoDexConfig;
import com.dranodex.mode.MiningMode;
import com.dranodex.network.MiningModePayload;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.GLFW;

/**
 * 两种循环模式的入口：
 *
 * 1) 按 M 键（在 KeyMapping 设置里可改键）—— 传统单按。
 * 2) 滚轮翻页：当 Shift 按住时，鼠标滚轮向下滚动 = 向下循环一个模式，
 *    向上滚 = 向上循环。
 *
 * 两条入口最终都会走 applyMode：更新全局 config + 发包同步服务端 + HUD toast。
 */
public final class ModeCycleHandler {

    /**
     * Holds the mode key's state from the previous tick. A switch fires only on the up-to-down
     * edge, so holding M changes the mode once.
     */
    private static boolean wasMKeyDown = false;
    /**
     * Guards register so that repeated calls do not add a second join or tick listener, which
     * would send twice and cycle twice.
     */
    private static boolean registered = false;

    private ModeCycleHandler() {}

    public static void register() {
        if (registered) {
            return;
        }
        registered = true;
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // 进服后把当前 config 值同步给服务端
            ClientPlayNetworking.send(MiningModePayload.of(DranoDexConfig.miningMode));
        });
        ClientTickEvents.END_CLIENT_TICK.register(ModeCycleHandler::onClientTick);
    }

    /**
     * 在滚轮事件处理早期调用。返回 true 表示事件被消费；
     * 返回 false 表示不处理，让原版行为继续。
     *
     * @param yOffset 正值 = 向上滚，负值 = 向下滚
     */
    public static boolean onScrollIntercept(long window, double yOffset) {
        // A zero vertical offset, such as a purely horizontal scroll, is passed through untouched.
        if (yOffset == 0.0) {
            return false;
        }
        // /dranodex shiftcycle off leaves every scroll to vanilla.
        if (!DranoDexConfig.enableShiftCycle) {
            return false;
        }
        // Shift is read from GLFW as a physical key rather than through a key mapping, so either
        // Shift key counts whatever the bindings are.
        boolean shift = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_LEFT_SHIFT) == GLFW.GLFW_PRESS
                || GLFW.glfwGetKey(window, GLFW.GLFW_KEY_RIGHT_SHIFT) == GLFW.GLFW_PRESS;
        if (!shift) {
            return false;
        }
        // 向上滚 = 循环到上一个，向下滚 = 循环到下一个
        MiningMode next = yOffset > 0 ? prev(DranoDexConfig.miningMode) : next(DranoDexConfig.miningMode);
        applyMode(next);
        return true;
    }

    private static void onClientTick(Minecraft mc) {
        if (mc.player == null || mc.getConnection() == null) {
            return;
        }
        boolean down = KeyBindings.MODE_CYCLE_KEY.isDown();
        if (down && !wasMKeyDown) {
            applyMode(next(DranoDexConfig.miningMode));
        }
        wasMKeyDown = down;
    }

    /**
     * Updates memory only. The mode reaches disk when DranoDexConfig.save next runs, for example
     * when the config screen saves.
     */
    private static void applyMode(MiningMode mode) {
        DranoDexConfig.miningMode = mode;
        ClientPlayNetworking.send(MiningModePayload.of(mode));
        ClientVeinHud.showModeToast(mode);
        Dranodex.LOGGER.info("Mining mode switched to {}", mode);
    }

    private static MiningMode next(MiningMode current) {
        MiningMode[] all = MiningMode.values();
        // Wraps around: with three modes, next of the last one gives the first.
        return all[(current.ordinal() + 1) % all.length];
    }

    private static MiningMode prev(MiningMode current) {
        MiningMode[] all = MiningMode.values();
        // Adding the length before the modulo keeps the index non-negative: for ordinal 0 of 3, (0
        // - 1 + 3) % 3 = 2, the last mode.
        return all[(current.ordinal() - 1 + all.length) % all.length];
    }
}
