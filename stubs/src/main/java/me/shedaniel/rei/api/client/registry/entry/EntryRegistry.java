// Stand-in for REI's entry registry and its plugin host: an entry for every registered item; plugins
// really remove from it.
package me.shedaniel.rei.api.client.registry.entry;

import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.common.entry.EntryStack;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_7923;

/**
 * REI's EntryRegistry is an interface reached through getInstance(); here each load() builds a new
 * one and lists every item before plugins run.
 */
public class EntryRegistry {
    public final List<EntryStack<?>> entries = new ArrayList<>();

    public void removeEntryIf(Predicate<EntryStack<?>> predicate) {
        entries.removeIf(predicate);
    }

    public static EntryRegistry load() {
        EntryRegistry registry = new EntryRegistry();
        for (class_1792 item : class_7923.field_41178) {
            registry.entries.add(new EntryStack<>(new class_1799(item)));
        }
        FabricLoader.getInstance().getEntrypoints("rei_client", REIClientPlugin.class).forEach(plugin -> plugin.registerEntries(registry));
        return registry;
    }
}
