/*
 * Gives Mod Menu a factory that opens DranoDexConfigScreen, with the screen it was opened from as
 * the parent.
 */
package com.dranodex;

import com.dranodex.config.DranoDexConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuCompat implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return DranoDexConfigScreen::create;
    }
}
