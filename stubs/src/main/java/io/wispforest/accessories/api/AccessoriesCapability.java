// Stand-in for Accessories' capability: a player's containers, one per slot bound to players.
package io.wispforest.accessories.api;

import io.wispforest.accessories.data.SlotTypeLoader;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1309;
import net.minecraft.class_1657;

public final class AccessoriesCapability {
    private static final Map<class_1309, AccessoriesCapability> CAPABILITIES = Collections.synchronizedMap(new WeakHashMap<>());
    private final Map<String, AccessoriesContainer> containers = new LinkedHashMap<>();

    private AccessoriesCapability() {
        SlotTypeLoader.playerSlots().values().forEach(type -> containers.put(type.name(), new AccessoriesContainer(type.name(), type.amount())));
    }

    /** Null for entities that no slot is bound to (only players have slots here). */
    public static AccessoriesCapability get(class_1309 entity) {
        return entity instanceof class_1657 ? CAPABILITIES.computeIfAbsent(entity, e -> new AccessoriesCapability()) : null;
    }

    public Map<String, AccessoriesContainer> getContainers() {
        return containers;
    }

    /** Resizes every container to its slot amount plus its modifiers. */
    public void updateContainers() {
        containers.values().forEach(AccessoriesContainer::update);
    }
}
