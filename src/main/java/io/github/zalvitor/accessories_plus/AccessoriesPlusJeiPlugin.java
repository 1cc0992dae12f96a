/*
 * Removes item stacks from JEI's ingredient list once the JEI runtime is available. It scans every
 * item stack, keeps those whose method_7909 result SlotToggleGate.isDisabled accepts, logs the
 * count, and removes them in one batch.
 */
package io.github.zalvitor.accessories_plus;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.class_1799;
import net.minecraft.class_2960;

public class AccessoriesPlusJeiPlugin implements IModPlugin {
    @Override
    public class_2960 getPluginUid() {
        // Plugin id built from AccessoriesPlus.MOD_ID with the path "jei".
        return class_2960.method_60655(AccessoriesPlus.MOD_ID, "jei");
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime runtime) {
        var ingredients = runtime.getIngredientManager();

        List<class_1799> hidden = new ArrayList<>();
        // Matches are collected first and removed afterwards in a single call rather than one at a
        // time.
        for (class_1799 stack : ingredients.getAllIngredients(VanillaTypes.ITEM_STACK)) {
            if (SlotToggleGate.isDisabled(stack.method_7909())) {
                hidden.add(stack);
            }
        }

        SlotToggleGate.log("JEI plugin running; switched-off slots: " + SlotToggleGate.switchedOff() + "; hiding " + hidden.size() + " items");
        // When nothing matches, the removal call is skipped. The log line above still runs and
        // reports "hiding 0 items".
        if (!hidden.isEmpty()) {
            ingredients.removeIngredientsAtRuntime(VanillaTypes.ITEM_STACK, hidden);
        }
    }
}
