/*
 * Client entry point that, when the client initializes, calls playUnlockSound on the shared config
 * instance.
 */
package io.github.zalvitor.accessories_plus.client;

import io.github.zalvitor.accessories_plus.AccessoriesPlusConfigAccess;

import net.fabricmc.api.ClientModInitializer;

public class AccessoriesPlusClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		AccessoriesPlusConfigAccess.CONFIG.playUnlockSound();
	}
}
