package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

/** Stand-in for Minecraft's ServerPlayer (the game is not served). */
public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    public ServerGamePacketListenerImpl connection;

    public ServerPlayer(ServerLevel level, UUID uuid, Inventory inventory) {
        super(level, uuid, inventory);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    @Override
    public GameType gameMode() {
        return gameMode.getGameModeForPlayer();
    }

    /**
     * Every player gets one server-wide permission level here, where Minecraft looks up each
     * player's own profile permissions.
     */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, level().getServer(), level().getServer().getProfilePermissions());
    }
}
