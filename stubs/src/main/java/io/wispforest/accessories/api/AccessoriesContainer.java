// Stand-in for Accessories' container of one slot: modifiers by id, and accessory and cosmetic inventories
// whose size is the slot's amount plus the modifier values once the capability updates its containers.
package io.wispforest.accessories.api;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1277;
import net.minecraft.class_1322;
import net.minecraft.class_2960;

public final class AccessoriesContainer {
    private final String slotName;
    private final int amount;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private class_1277 accessories;
    private class_1277 cosmetics;

    AccessoriesContainer(String slotName, int amount) {
        this.slotName = slotName;
        this.amount = amount;
        this.accessories = new class_1277(amount);
        this.cosmetics = new class_1277(amount);
    }

    public String getSlotName() {
        return slotName;
    }

    public Map<class_2960, class_1322> getModifiers() {
        return modifiers;
    }

    public void addPersistentModifier(class_1322 modifier) {
        modifiers.put(modifier.id(), modifier);
    }

    public void removeModifier(class_2960 id) {
        modifiers.remove(id);
    }

    public boolean hasModifier(class_2960 id) {
        return modifiers.containsKey(id);
    }

    public int getSize() {
        return accessories.method_5439();
    }

    public boolean shouldRender(int index) {
        return true;
    }

    public class_1277 getAccessories() {
        return accessories;
    }

    public class_1277 getCosmeticAccessories() {
        return cosmetics;
    }

    void update() {
        int size = Math.max(0, amount + (int) modifiers.values().stream().mapToDouble(class_1322::value).sum());
        accessories = resized(accessories, size);
        cosmetics = resized(cosmetics, size);
    }

    /** Keeps the stacks that still fit; the caller hands back those past the new size first. */
    private static class_1277 resized(class_1277 old, int size) {
        class_1277 inventory = new class_1277(size);
        for (int i = 0; i < Math.min(size, old.method_5439()); i++) {
            inventory.method_5447(i, old.method_5438(i));
        }
        return inventory;
    }
}
