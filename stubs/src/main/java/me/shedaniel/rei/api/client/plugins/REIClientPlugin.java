// Stand-in for REI's REIClientPlugin: the "rei_client" entrypoint.
package me.shedaniel.rei.api.client.plugins;

import me.shedaniel.rei.api.client.registry.entry.EntryRegistry;

public interface REIClientPlugin {
    default void registerEntries(EntryRegistry registry) {
    }
}
