// Stand-in for Accessories' SlotReference: an entity, a slot name and an index in it.
package io.wispforest.accessories.api.slot;

import net.minecraft.class_1309;

public record SlotReference(class_1309 entity, String slotName, int slot) {
}
