/*
 * Declares the mod's two client key mappings under one category on the controls screen. The vein
 * key, held for chaining, defaults to grave accent, and the mode-cycle key defaults to M. Both
 * exist as soon as the class loads, but register must run once at client init for them to be
 * listed and rebindable.
 */
package com.dranodex.client;

import com.dranodex.Dranodex;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public final class KeyBindings {

    /**
     * All of this mod's key mappings are grouped under dranodex:category on the controls screen.
     */
    public static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(
            Identifier.fromNamespaceAndPath(Dranodex.MOD_ID, "category")
    );

    public static final KeyMapping VEIN_KEY = new KeyMapping(
            "key.dranodex.vein",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_GRAVE_ACCENT,
            CATEGORY
    );

    public static final KeyMapping MODE_CYCLE_KEY = new KeyMapping(
            "key.dranodex.mode_cycle",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_M,
            CATEGORY
    );

    private KeyBindings() {}

    public static void register() {
        KeyMappingHelper.registerKeyMapping(VEIN_KEY);
        KeyMappingHelper.registerKeyMapping(MODE_CYCLE_KEY);
    }
}
