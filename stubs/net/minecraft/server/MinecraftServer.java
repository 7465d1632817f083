package net.minecraft.server;

import java.util.HashMap;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;

/** Stand-in for Minecraft's integrated server (the game is not served): one level, its players. */
public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this, new HashMap<>());
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private boolean commandsAllowed = true;

    public ServerLevel overworld() { return overworld; }
    public PlayerList getPlayerList() { return playerList; }
    public Commands getCommands() { return commands; }

    /** The world's Allow Commands option: with it the single player is the owner (level 4), without it level 0. */
    public void setCommandsAllowed(boolean allowed) { commandsAllowed = allowed; }
    public int getProfilePermissions() { return commandsAllowed ? 4 : 0; }

    /** One server tick: each player's connection handles what its client has sent. */
    public void tickServer() {
        for (ServerPlayer player : playerList.getPlayers()) player.connection.tick();
    }
}
