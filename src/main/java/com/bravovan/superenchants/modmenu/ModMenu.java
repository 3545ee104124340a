/*
 * Registers the mod's config screen with Mod Menu. One screen wrapper is built from the shared
 * config per instance, and its get method serves as the factory.
 */
package com.bravovan.superenchants.modmenu;

import com.bravovan.dacl.ui.DumbassConfigScreen;
import com.bravovan.superenchants.SuperEnchants;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenu implements ModMenuApi {
    private final DumbassConfigScreen screen = new DumbassConfigScreen(SuperEnchants.CONFIG);

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return screen::get;
    }
}
