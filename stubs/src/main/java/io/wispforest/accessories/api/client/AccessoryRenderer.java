// Stand-in for Accessories' AccessoryRenderer: draws one equipped accessory.
package io.wispforest.accessories.api.client;

import io.wispforest.accessories.api.slot.SlotReference;

import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_583;

@FunctionalInterface
public interface AccessoryRenderer {
    void render(class_1799 stack, SlotReference reference, class_4587 matrices, class_583<?> model, class_4597 vertexConsumers,
            int light, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch);
}
