package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for Minecraft's ItemStack (the game is not served): an item, a count, its damage and, for a box, what it holds. */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    private int damage;
    private final List<ItemStack> contents = new ArrayList<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void shrink(int amount) { count -= amount; }
    public int getMaxDamage() { return item.getMaxDamage(); }
    public boolean isDamageableItem() { return getMaxDamage() > 0; }
    public int getDamageValue() { return damage; }
    /**
     * Not clamped in this stub; Minecraft clamps the value to 0 through the maximum damage.
     */
    public void setDamageValue(int damage) { this.damage = damage; }
    public List<ItemStack> contents() { return contents; }

    public boolean isCorrectToolForDrops(BlockState state) {
        return item.isCorrectToolForDrops(this, state);
    }

    /** Takes durability, none in creative; at the last point the stack breaks and empties. */
    public void hurtAndBreak(int amount, ServerLevel level, ServerPlayer player, Consumer<Item> onBreak) {
        // Unbreaking and the unbreakable component are not applied here, so each call costs the
        // full amount.
        if (!isDamageableItem() || player != null && player.isCreative()) return;
        damage += amount;
        if (damage >= getMaxDamage()) {
            Item broken = getItem();
            shrink(1);
            onBreak.accept(broken);
        }
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem() + (isDamageableItem() && !isEmpty() ? " (damage " + damage + "/" + getMaxDamage() + ")" : "");
    }
}
