/*
 * Removes REI item entries whose item SlotToggleGate reports as disabled, after logging which
 * slots are switched off.
 */
package io.github.zalvitor.accessories_plus;

import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.entry.EntryRegistry;

import net.minecraft.class_1799;

public class AccessoriesPlusReiPlugin implements REIClientPlugin {
    @Override
    public void registerEntries(EntryRegistry registry) {
        // Only entries whose value is a class_1799 are tested. Every other entry type passes the
        // filter untouched.
        SlotToggleGate.log("REI plugin running; switched-off slots: " + SlotToggleGate.switchedOff());

        // Drop item entries whose slot type is switched off
        registry.removeEntryIf(stack -> stack.getValue() instanceof class_1799 item
                && SlotToggleGate.isDisabled(item.method_7909()));
    }
}
