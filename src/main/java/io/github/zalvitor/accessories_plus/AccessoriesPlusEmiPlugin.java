/*
 * Hides item stacks and recipes from EMI when SlotToggleGate reports their item as disabled.
 * register first logs which slots are switched off, then removes matching stacks and any recipe
 * that produces one.
 */
package io.github.zalvitor.accessories_plus;

import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.class_1799;

public class AccessoriesPlusEmiPlugin implements EmiPlugin {
    @Override
    public void register(EmiRegistry registry) {
        SlotToggleGate.log("EMI plugin running; switched-off slots: " + SlotToggleGate.switchedOff());

        registry.removeEmiStacks(AccessoriesPlusEmiPlugin::isHidden);
        // A recipe is dropped if any single output is hidden, even when its other outputs are not.
        registry.removeRecipes(recipe -> recipe.getOutputs().stream().anyMatch(AccessoriesPlusEmiPlugin::isHidden));
    }

    private static boolean isHidden(EmiStack stack) {
        // Stacks with a null item stack are kept, and the null check guards the method_7909 call.
        class_1799 item = stack.getItemStack();
        return item != null && SlotToggleGate.isDisabled(item.method_7909());
    }
}
