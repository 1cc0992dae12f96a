// Stand-in for Accessories' AccessoriesAPI: the predicate registry, and whether a stack may go into a slot
// (a slot with validators admits what any of its registered predicates admits).
package io.wispforest.accessories.api;

import io.wispforest.accessories.api.slot.SlotBasedPredicate;
import io.wispforest.accessories.api.slot.SlotReference;
import io.wispforest.accessories.data.SlotTypeLoader;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_2960;

public final class AccessoriesAPI {
    private static final Map<class_2960, SlotBasedPredicate> PREDICATES = new HashMap<>();

    private AccessoriesAPI() {
    }

    public static void registerPredicate(class_2960 id, SlotBasedPredicate predicate) {
        PREDICATES.put(id, predicate);
    }

    public static SlotBasedPredicate getPredicate(class_2960 id) {
        return PREDICATES.get(id);
    }

    public static boolean canInsertIntoSlot(class_1799 stack, SlotReference reference) {
        SlotTypeLoader.SlotType type = SlotTypeLoader.playerSlots().get(reference.slotName());
        if (type == null) {
            return false;
        }
        return type.validators().isEmpty() || type.validators().stream()
                .map(id -> PREDICATES.get(class_2960.method_60654(id)))
                .anyMatch(predicate -> predicate != null && predicate.isValid(stack));
    }
}
