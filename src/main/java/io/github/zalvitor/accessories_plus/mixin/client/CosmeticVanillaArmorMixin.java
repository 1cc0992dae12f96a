/*
 * Redirects the call in method_4169 that reads an entity's item for an equipment slot, returning
 * class_1799.field_8037 instead when a visible cosmetic container holds matching armor. Each check
 * below falls back to the original item when it fails.
 */
package io.github.zalvitor.accessories_plus.mixin.client;

import io.github.zalvitor.accessories_plus.AccessoriesPlus;
import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.api.AccessoriesContainer;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_970.class)
public abstract class CosmeticVanillaArmorMixin {
    /**
     * With remap set to false, Mixin uses the method and target names exactly as written.
     */
    @Redirect(
            method = "method_4169",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_1309;method_6118(Lnet/minecraft/class_1304;)Lnet/minecraft/class_1799;"),
            remap = false)
    private class_1799 moreCuriosSlots$hideVanillaArmorWhenCosmeticIsVisible(class_1309 entity, class_1304 equipmentSlot) {
        // The original item is read first so every early exit can return it unchanged.
        class_1799 vanillaArmor = entity.method_6118(equipmentSlot);

        // Hide the vanilla armor piece only when the matching cosmetic slot is rendered
        // and holds cosmetic armor that fits this equipment slot.
        String cosmeticSlotName = AccessoriesPlus.cosmeticSlotFor(equipmentSlot);
        // Equipment slots with no cosmetic counterpart keep their vanilla item.
        if (cosmeticSlotName == null) {
            return vanillaArmor;
        }

        AccessoriesCapability capability = AccessoriesCapability.get(entity);
        if (capability == null) {
            return vanillaArmor;
        }

        AccessoriesContainer container = capability.getContainers().get(cosmeticSlotName);
        if (container == null) {
            return vanillaArmor;
        }

        // Only index 0 is consulted, and the size check comes first so shouldRender(0) and the
        // later lookup never touch a missing slot.
        if (container.getSize() == 0 || !container.shouldRender(0)) {
            return vanillaArmor;
        }

        class_1799 cosmeticArmor = container.getAccessories().method_5438(0);
        // A rendered but non-matching cosmetic leaves the vanilla item shown.
        if (AccessoriesPlus.isMatchingCosmeticArmor(cosmeticArmor, equipmentSlot)) {
            return class_1799.field_8037;
        }

        return vanillaArmor;
    }
}
