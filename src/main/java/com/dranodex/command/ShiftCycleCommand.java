package com.dranodex.command;

import com.dranodex.Config;
import com.dranodex.network.NetworkHandler;
import com.dranodex.network.ShiftCycleStatePacket;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * 「更好的连锁」Shift+滚轮切换模式开关命令:{@code /dranodex shiftcycle [on|off|toggle]}。
 *
 * 无参时显示当前状态。切换后服务端 {@link Config#enableShiftCycle} 立即更新,
 * 并向所有在线玩家推送一次 {@link ShiftCycleStatePacket}。
 */
@Mod.EventBusSubscriber(modid = "dranodex")
public final class ShiftCycleCommand {
    private ShiftCycleCommand() {}

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(Commands.m_82127_("dranodex")
                .then(Commands.m_82127_("shiftcycle")
                        // 无参:显示当前状态
                        .executes(ctx -> {
                            ctx.getSource().m_288197_(() -> Component.m_237113_(
                                    "§a[更好的连锁] §7Shift+滚轮切换模式：§e"
                                            + (Config.enableShiftCycle ? "开启" : "关闭")), false);
                            return 1;
                        })
                        .then(Commands.m_82127_("on").executes(ctx -> setEnabled(ctx.getSource(), true)))
                        .then(Commands.m_82127_("off").executes(ctx -> setEnabled(ctx.getSource(), false)))
                        .then(Commands.m_82127_("toggle").executes(ctx -> setEnabled(ctx.getSource(), !Config.enableShiftCycle)))));
    }

    private static int setEnabled(CommandSourceStack source, boolean enabled) {
        Config.enableShiftCycle = enabled;
        // 立即向所有在线玩家推送新状态。
        for (ServerPlayer player : source.m_81377_().m_6846_().m_11314_()) {
            NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                    new ShiftCycleStatePacket(enabled));
        }
        source.m_288197_(() -> Component.m_237113_(
                "§a[更好的连锁] §7Shift+滚轮切换模式已§e" + (enabled ? "开启" : "关闭")), true);
        return 1;
    }
}
