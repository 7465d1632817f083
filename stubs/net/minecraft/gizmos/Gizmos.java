package net.minecraft.gizmos;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;

/** Stand-in for Minecraft's Gizmos (the game is not served): each box asked for is printed, not drawn. */
public final class Gizmos {
    private Gizmos() {}

    public static void cuboid(BlockPos pos, GizmoStyle style) {
        Main.show("outline", pos.getX() + "," + pos.getY() + "," + pos.getZ() + " to " + (pos.getX() + 1) + "," + (pos.getY() + 1) + "," + (pos.getZ() + 1)
                + " color " + Integer.toHexString(style.strokeColor()));
    }
}
