package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

/** Stand-in for Minecraft's LocalPlayer (the game is not served): the client's own player. */
public class LocalPlayer extends Player {
    private GameType gameType = GameType.SURVIVAL;

    public LocalPlayer(ClientLevel level, UUID uuid, Inventory inventory) {
        super(level, uuid, inventory);
    }

    @Override
    public GameType gameMode() {
        return gameType;
    }

    /** Stand-in: the server's game mode as the client learns it. */
    public void setGameMode(GameType gameType) {
        this.gameType = gameType;
    }
}
