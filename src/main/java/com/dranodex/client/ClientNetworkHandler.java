/*
 * Registers receivers for three server payloads. The preview count and outline go to
 * ClientVeinHud, which stores them for the HUD and the outline renderer, and the shift-cycle state
 * packet goes to its own static handle method. It is meant to run once, at client init.
 */
package com.dranodex.client;

import com.dranodex.network.ShiftCycleStatePacket;
import com.dranodex.network.VeinCountPayload;
import com.dranodex.network.VeinOutlinePayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * 客户端接收服务端推送: 预览计数显示到 HUD, 预览轮廓存到 ClientVeinHud 等待渲染阶段画线框.
 */
public final class ClientNetworkHandler {

    private ClientNetworkHandler() {}

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(VeinCountPayload.TYPE, (payload, ctx) ->
                ClientVeinHud.showCount(payload.count()));
        ClientPlayNetworking.registerGlobalReceiver(VeinOutlinePayload.TYPE, (payload, ctx) ->
                ClientVeinHud.showOutline(payload.positions()));
        ClientPlayNetworking.registerGlobalReceiver(ShiftCycleStatePacket.TYPE, (payload, ctx) ->
                ShiftCycleStatePacket.handle(payload));
    }
}
