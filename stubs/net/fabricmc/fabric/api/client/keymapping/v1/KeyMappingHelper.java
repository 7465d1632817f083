package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

/** Stand-in for Fabric API's KeyMappingHelper (not served): the mod's mappings join the options. */
public final class KeyMappingHelper {
    /** Stand-in: the registered mappings, which the game's input reaches. */
    public static final List<KeyMapping> REGISTERED = new ArrayList<>();

    private KeyMappingHelper() {}

    public static KeyMapping registerKeyMapping(KeyMapping keyMapping) {
        REGISTERED.add(keyMapping);
        return keyMapping;
    }
}
