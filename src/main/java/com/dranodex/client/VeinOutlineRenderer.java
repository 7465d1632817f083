/*
 * Each frame, before gizmos are drawn, reads ClientVeinHud's current outline positions and submits
 * a green stroke cuboid for each; an empty list draws nothing.
 */
package com.dranodex.client;

import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.gizmos.GizmoStyle;
import net.minecraft.gizmos.Gizmos;

/**
 * 渲染阶段给 ClientVeinHud 的预览轮廓画线框: 每个位置一个方块大小的线框.
 */
public final class VeinOutlineRenderer {

    /** Opaque green, the colour of the HUD's mod tag. */
    private static final int COLOR = 0xFF55FF55;

    private VeinOutlineRenderer() {}

    /**
     * Every call adds one more listener, so calling it twice would submit each box twice per
     * frame.
     */
    public static void register() {
        LevelRenderEvents.BEFORE_GIZMOS.register(context -> {
            for (BlockPos pos : ClientVeinHud.getOutlinePoses()) {
                Gizmos.cuboid(pos, GizmoStyle.stroke(COLOR));
            }
        });
    }
}
