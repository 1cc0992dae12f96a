/*
 * Connects this mod's settings to Mod Menu. The returned factory builds an owo ConfigScreen from
 * the shared config instance each time it runs, and uses the screen Mod Menu passes in as the
 * parent.
 */
package io.github.zalvitor.accessories_plus.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import io.github.zalvitor.accessories_plus.AccessoriesPlusConfigAccess;
import io.wispforest.owo.config.ui.ConfigScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class AccessoriesPlusModMenu implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return parent -> ConfigScreen.create(AccessoriesPlusConfigAccess.CONFIG, parent);
	}
}
