package net.minecraft.gizmos;

/** Stand-in for Minecraft's GizmoStyle (the game is not served): line and fill colours. */
public record GizmoStyle(int strokeColor, float strokeWidth, int fillColor) {
    public static GizmoStyle stroke(int argb) {
        return new GizmoStyle(argb, 2.5f, 0);
    }
}
