package com.terraformersmc.modmenu.api;

/** Stand-in for Mod Menu's ModMenuApi (not served): the "modmenu" entry point. */
public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
