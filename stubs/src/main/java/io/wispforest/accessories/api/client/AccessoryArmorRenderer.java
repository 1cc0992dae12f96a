// Stand-in for Accessories' AccessoryArmorRenderer: draws an accessory as worn armor; what it draws is
// recorded in AccessoriesRenderLayer.DRAWN.
package io.wispforest.accessories.api.client;

import io.wispforest.accessories.api.slot.SlotReference;
import io.wispforest.accessories.client.AccessoriesRenderLayer;

import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_583;

public interface AccessoryArmorRenderer extends AccessoryRenderer {
    @Override
    default void render(class_1799 stack, SlotReference reference, class_4587 matrices, class_583<?> model, class_4597 vertexConsumers,
            int light, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        AccessoriesRenderLayer.DRAWN.add("armor " + reference.slotName() + " " + stack);
    }
}
