/*
 * Gives Mod Menu a factory that builds a TorbeliaConfigScreen from the parent screen it receives.
 */
package com.torbelia.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class TorbeliaModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return TorbeliaConfigScreen::new;
    }
}
