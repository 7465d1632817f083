/*
 * Registers a Brigadier command tree under dranodex shiftcycle through Fabric's command
 * registration callback, and shares state through the static enableShiftCycle flag. The bare
 * subcommand only reads that flag and reports it. The on, off and toggle subcommands require
 * permission level 2. Each of them routes to setEnabled, which overwrites the flag and pushes the
 * new value to every connected player as a state packet.
 */
package com.dranodex.command;

import com.dranodex.config.DranoDexConfig;
import com.dranodex.network.NetworkHandler;
import com.dranodex.network.ShiftCycleStatePacket;
import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * 「更好的连锁」Shift+滚轮切换模式开关命令:{@code /dranodex shiftcycle [on|off|toggle]}。
 *
 * 无参时显示当前状态。on/off/toggle 需要管理员权限(等级 2)。
 * 切换后服务端 {@link DranoDexConfig#enableShiftCycle} 立即更新,
 * 并向所有在线玩家推送一次 {@link ShiftCycleStatePacket}。
 */
public final class ShiftCycleCommand {
    private ShiftCycleCommand() {}

    public static void register() {
        // The registry access and environment arguments are ignored, so the same tree is added in
        // every environment.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> onRegisterCommands(dispatcher));
    }

    private static void onRegisterCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("dranodex")
                .then(Commands.literal("shiftcycle")
                        // 无参:显示当前状态
                        .executes(ctx -> {
                            ctx.getSource().sendSuccess(() -> Component.literal(
                                    "§a[更好的连锁] §7Shift+滚轮切换模式：§e"
                                            + (DranoDexConfig.enableShiftCycle ? "开启" : "关闭")), false);
                            // Returning 1 reports a single success to Brigadier.
                            return 1;
                        })
                        .then(Commands.literal("on").requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                .executes(ctx -> setEnabled(ctx.getSource(), true)))
                        .then(Commands.literal("off").requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                .executes(ctx -> setEnabled(ctx.getSource(), false)))
                        .then(Commands.literal("toggle").requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                .executes(ctx -> setEnabled(ctx.getSource(), !DranoDexConfig.enableShiftCycle)))));
    }

    /**
     * For toggle, the caller computes enabled from the flag at execution time, so a flag that is
     * currently off yields true here.
     */
    private static int setEnabled(CommandSourceStack source, boolean enabled) {
        DranoDexConfig.enableShiftCycle = enabled;
        // 立即向所有在线玩家推送新状态。
        for (ServerPlayer player : source.getServer().getPlayerList().getPlayers()) {
            // Only players online at this moment get the packet; this loop sends nothing to
            // players who join later.
            NetworkHandler.sendToPlayer(player, new ShiftCycleStatePacket(enabled));
        }
        // Passing true also broadcasts the feedback to other operators, whereas the status query
        // passes false so only the caller sees it.
        source.sendSuccess(() -> Component.literal(
                "§a[更好的连锁] §7Shift+滚轮切换模式已§e" + (enabled ? "开启" : "关闭")), true);
        return 1;
    }
}
