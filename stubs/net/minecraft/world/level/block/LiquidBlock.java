package net.minecraft.world.level.block;

/** Stand-in for Minecraft's LiquidBlock (the game is not served). */
public class LiquidBlock extends Block {
    public LiquidBlock(String name) {
        super(name, 100f, false);
    }
}
