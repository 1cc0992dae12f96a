/*
 * Injects at the head of the recipe's method_17728 check, which takes the crafting input and world
 * and returns a boolean, and can force that check to return false. A recipe whose output is a
 * cosmetic-unlock item is blocked when cosmetic slots or cosmetic-slot recipes are switched off. A
 * recipe whose output is an extra-slot item is blocked when extra-slot recipes are off. In every
 * other case the original check runs unchanged.
 */
package io.github.zalvitor.accessories_plus.mixin;

import io.github.zalvitor.accessories_plus.AccessoriesPlus;
import io.github.zalvitor.accessories_plus.AccessoriesPlusConfig;
import io.github.zalvitor.accessories_plus.AccessoriesPlusConfigAccess;

import net.minecraft.class_1799;
import net.minecraft.class_1869;
import net.minecraft.class_1937;
import net.minecraft.class_9694;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1869.class)
public abstract class CosmeticRecipeGateMixin {
	@Inject(
		method = "method_17728(Lnet/minecraft/class_9694;Lnet/minecraft/class_1937;)Z",
		at = @At("HEAD"),
		cancellable = true,
		remap = false
	)
	private void accessoriesPlus$disableDisabledRecipes(class_9694 input, class_1937 world, CallbackInfoReturnable<Boolean> cir) {
		var recipe = (class_1869) (Object) this;
		AccessoriesPlusConfig config = AccessoriesPlusConfigAccess.CONFIG;
		// The gate judges the recipe by the result stack it produces, never by its ingredients.
		var result = recipe.method_8110(world.method_30349());

		// Cosmetic unlocks need both switches on, so turning either one off blocks them. Because
		// of the else-if, an item that counts as a cosmetic unlock is never also tested against
		// the extra-slot switch.
		if (AccessoriesPlus.isCosmeticUnlockItem(result) && (!config.enableCosmeticSlots() || !config.enableCosmeticSlotRecipes())) {
			// Setting a return value on a cancellable callback skips the original method, so the
			// recipe reports no match.
			cir.setReturnValue(false);
		} else if (AccessoriesPlus.isExtraSlotItem(result) && !config.enableExtraSlotRecipes()) {
			cir.setReturnValue(false);
		}
	}
}
