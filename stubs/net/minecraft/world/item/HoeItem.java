package net.minecraft.world.item;

/** Stand-in for Minecraft's HoeItem (the game is not served). */
public class HoeItem extends Item {
    public HoeItem(String name, int maxDamage) {
        super(name, maxDamage, null);
    }
}
