// Stand-in for Accessories' OnDropCallback: each listener may change the drop rule of an accessory on death;
// the invoker passes each listener's answer to the next.
package io.wispforest.accessories.api.events;

import io.wispforest.accessories.api.DropRule;
import io.wispforest.accessories.api.slot.SlotReference;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1282;
import net.minecraft.class_1799;

@FunctionalInterface
public interface OnDropCallback {
    Event<OnDropCallback> EVENT = new Event<>(listeners -> (dropRule, stack, reference, damageSource) -> {
        DropRule rule = dropRule;
        for (OnDropCallback listener : listeners) {
            rule = listener.onDrop(rule, stack, reference, damageSource);
        }
        return rule;
    });

    DropRule onDrop(DropRule dropRule, class_1799 stack, SlotReference reference, class_1282 damageSource);
}
