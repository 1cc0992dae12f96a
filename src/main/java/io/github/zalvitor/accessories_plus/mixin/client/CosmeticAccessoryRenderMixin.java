/*
 * Intercepts every call that the accessories render layer's render method makes to
 * AccessoryRenderer.render. If the stack is an armor item in a cosmetic slot, and that slot's name
 * equals the cosmetic slot mapped from the armor's method_7685 value, a new AccessoryArmorRenderer
 * draws it instead. Every other stack goes to the originally called renderer. Both paths receive
 * the same arguments in the same order.
 */
package io.github.zalvitor.accessories_plus.mixin.client;

import io.github.zalvitor.accessories_plus.AccessoriesPlus;
import io.wispforest.accessories.api.client.AccessoryArmorRenderer;
import io.wispforest.accessories.api.client.AccessoryRenderer;
import io.wispforest.accessories.api.slot.SlotReference;
import io.wispforest.accessories.client.AccessoriesRenderLayer;

import java.util.Objects;

import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_583;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(AccessoriesRenderLayer.class)
public abstract class CosmeticAccessoryRenderMixin {
	/**
	 * The handler's first parameter is the renderer the call was made on. The remaining parameters
	 * must follow the target descriptor exactly, or the redirect fails to apply.
	 */
	@Redirect(
		method = "render",
		at = @At(
			value = "INVOKE",
			target = "Lio/wispforest/accessories/api/client/AccessoryRenderer;render(Lnet/minecraft/class_1799;Lio/wispforest/accessories/api/slot/SlotReference;Lnet/minecraft/class_4587;Lnet/minecraft/class_583;Lnet/minecraft/class_4597;IFFFFFF)V"
		),
		remap = false
	)
	private void moreCuriosSlots$renderCosmeticArmor(
		AccessoryRenderer renderer,
		class_1799 stack,
		SlotReference reference,
		class_4587 matrices,
		class_583<?> model,
		class_4597 consumers,
		int light,
		float limbSwing,
		float limbSwingAmount,
		float partialTicks,
		float ageInTicks,
		float netHeadYaw,
		float headPitch
	) {
		// Armor placed in its matching cosmetic slot is drawn with the armor renderer
		boolean cosmeticArmor = AccessoriesPlus.isCosmeticSlot(reference.slotName())
			&& stack.method_7909() instanceof class_1738 armor
			&& Objects.equals(AccessoriesPlus.cosmeticSlotFor(armor.method_7685()), reference.slotName());

		// The test short-circuits: it checks the slot name first, then the instanceof that binds
		// armor, then slot equality. Objects.equals turns a null mapped slot into a mismatch
		// instead of an exception. For example, a helmet whose mapped cosmetic slot differs from
		// the slot it sits in goes to the else branch.
		if (cosmeticArmor) {
			// A new anonymous instance with no overrides is built on each call, so it uses the
			// inherited render behaviour and keeps no state between frames.
			AccessoryRenderer armorRenderer = new AccessoryArmorRenderer() {};

			armorRenderer.render(
				stack,
				reference,
				matrices,
				model,
				consumers,
				light,
				limbSwing,
				limbSwingAmount,
				partialTicks,
				ageInTicks,
				netHeadYaw,
				headPitch
			);
		} else {
			// All other stacks go to the renderer the layer originally called, so rendering
			// outside cosmetic armor is unchanged.
			renderer.render(
				stack,
				reference,
				matrices,
				model,
				consumers,
				light,
				limbSwing,
				limbSwingAmount,
				partialTicks,
				ageInTicks,
				netHeadYaw,
				headPitch
			);
		}
	}
}
