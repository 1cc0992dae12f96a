/*
 * Checks a shaped recipe's output item against SlotToggleGate before the recipe's own matching
 * runs, and reports no match when the gate blocks that item.
 */
package io.github.zalvitor.accessories_plus.mixin;

import io.github.zalvitor.accessories_plus.SlotToggleGate;

import net.minecraft.class_1799;
import net.minecraft.class_1869;
import net.minecraft.class_1937;
import net.minecraft.class_9694;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Stops a shaped recipe from matching when SlotToggleGate blocks crafting
 * of the item it produces.
 */
@Mixin(class_1869.class)
public abstract class ExtraSlotRecipeGateMixin {

	/**
	 * With remap = false the target descriptor is used exactly as written.
	 */
	@Inject(method = "method_17728(Lnet/minecraft/class_9694;Lnet/minecraft/class_1937;)Z",
			at = @At("HEAD"), cancellable = true, remap = false)
	private void accessoriesPlus$blockDisabledRecipes(class_9694 input, class_1937 world,
			CallbackInfoReturnable<Boolean> returnable) {
		// The output is computed before any ingredient check, so this runs on every match attempt.
		class_1799 result = ((class_1869) (Object) this).method_8110(world.method_30349());
		// A null output skips the gate and falls through to normal matching.
		if (result != null && SlotToggleGate.blocksCrafting(result.method_7909())) {
			// Setting a value cancels the original method, so the recipe never matches.
			returnable.setReturnValue(false);
		}
	}
}
