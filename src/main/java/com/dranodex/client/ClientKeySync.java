/*
 * Drives the vein key's client-to-server traffic from the end of each client tick, keeping three
 * static fields between ticks: the last seen key state and two countdowns. Nothing is sent while
 * there is no player or connection. Preview requests carry only the looked-at block, and the
 * replies come back through ClientNetworkHandler.
 */
package com.dranodex.client;

import com.dranodex.network.KeyStatePayload;
import com.dranodex.network.VeinPreviewRequestPayload;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * 每 tick 把组合键按键状态同步给服务端:
 * - 状态变化时立即发送
 * - 按住时每 KEY_RESEND_INTERVAL tick 重发一次
 * - 按住时按 PREVIEW_INTERVAL 节流发 VeinPreviewRequest
 */
public final class ClientKeySync {

    /**
     * While the key is held, the true state is resent every 4 ticks and a preview is requested
     * every 6. Blocks more than 12 blocks away, measured to the block centre, get no preview.
     */
    private static final int KEY_RESEND_INTERVAL = 4;
    private static final int PREVIEW_INTERVAL = 6;
    private static final double MAX_TARGET_DIST_SQR = 12.0 * 12.0;

    private static boolean lastDown = false;
    private static int keyResendCooldown = 0;
    private static int previewCooldown = 0;

    private ClientKeySync() {}

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(ClientKeySync::onClientTick);
    }

    private static void onClientTick(Minecraft mc) {
        if (mc.player == null || mc.getConnection() == null) {
            return;
        }

        boolean down = KeyBindings.VEIN_KEY.isDown();

        if (down != lastDown) {
            lastDown = down;
            ClientPlayNetworking.send(new KeyStatePayload(down));
            if (!down) {
                ClientVeinHud.clearPreview();
            }
            // 状态切换后重置节流计数, 随后立刻发一次预览
            keyResendCooldown = 0;
            previewCooldown = 0;
        }

        if (down) {
            // On the press tick the cooldown was just reset to 0, so this predecrement reaches -1
            // and a second KeyStatePayload(true) goes out in that same tick. After that it fires
            // every 4th tick.
            if (--keyResendCooldown <= 0) {
                keyResendCooldown = KEY_RESEND_INTERVAL;
                ClientPlayNetworking.send(new KeyStatePayload(true));
            }
            if (--previewCooldown <= 0) {
                previewCooldown = PREVIEW_INTERVAL;
                BlockPos target = getTarget(mc);
                // With no block in reach the cooldown is still reset, so the next attempt waits a
                // full 6 ticks.
                if (target != null) {
                    ClientPlayNetworking.send(new VeinPreviewRequestPayload(target));
                }
            }
        } else {
            keyResendCooldown = 0;
            previewCooldown = 0;
        }
    }

    private static BlockPos getTarget(Minecraft mc) {
        // A miss also arrives as a BlockHitResult, so the type check is needed as well as the
        // instanceof.
        if (mc.hitResult instanceof BlockHitResult blockHit && blockHit.getType() == HitResult.Type.BLOCK) {
            BlockPos pos = blockHit.getBlockPos();
            if (mc.player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= MAX_TARGET_DIST_SQR) {
                return pos;
            }
        }
        return null;
    }
}
