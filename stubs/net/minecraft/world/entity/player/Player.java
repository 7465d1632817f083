package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's Player (the game is not served). */
public abstract class Player extends Entity {
    private final Inventory inventory;

    protected Player(Level level, UUID uuid, Inventory inventory) {
        super(level, uuid);
        this.inventory = inventory;
    }

    public abstract GameType gameMode();

    public Inventory getInventory() { return inventory; }
    public ItemStack getMainHandItem() { return inventory.getSelectedItem(); }
    public boolean isCreative() { return gameMode() == GameType.CREATIVE; }

    /** Adventure and spectator players may not change blocks. */
    public boolean blockActionRestricted(Level level, BlockPos pos, GameType gameType) {
        // Minecraft lets an adventure player break a block when the held item's can-break rule
        // allows it; this stub always refuses adventure.
        return gameType == GameType.ADVENTURE || gameType == GameType.SPECTATOR;
    }

    public boolean mayUseItemAt(BlockPos pos, Direction direction, ItemStack stack) {
        return !blockActionRestricted(level(), pos, gameMode());
    }

    /** Shown in the player's chat. */
    public void sendSystemMessage(Component message) {
        Main.show("chat", message.getString());
    }
}
