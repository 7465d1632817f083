/*
 * Client entry point: registers the key mappings, the tick handlers that poll them, the payload
 * receivers, the HUD element and the outline renderer.
 */
package com.dranodex.client;

import net.fabricmc.api.ClientModInitializer;

public class DranodexClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        KeyBindings.register();
        ModeCycleHandler.register();
        ClientKeySync.register();
        ClientNetworkHandler.register();
        ClientVeinHud.registerHud();
        VeinOutlineRenderer.register();
    }
}
