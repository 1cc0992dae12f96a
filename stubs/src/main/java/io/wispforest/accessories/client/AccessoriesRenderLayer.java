// Stand-in for Accessories' render layer: draws each equipped accessory of an entity through its
// renderer; the default renderer records what it draws in DRAWN.
package io.wispforest.accessories.client;

import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.api.AccessoriesContainer;
import io.wispforest.accessories.api.client.AccessoryRenderer;
import io.wispforest.accessories.api.slot.SlotReference;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_583;

public class AccessoriesRenderLayer {
    public static final List<String> DRAWN = new ArrayList<>();
    private static final AccessoryRenderer DEFAULT_RENDERER = (stack, reference, matrices, model, vertexConsumers, light,
            limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch) ->
            DRAWN.add("default " + reference.slotName() + " " + stack);

    public void render(class_4587 matrices, class_4597 vertexConsumers, int light, class_1309 entity, float limbSwing,
            float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        AccessoriesCapability capability = AccessoriesCapability.get(entity);
        if (capability == null) {
            return;
        }
        for (AccessoriesContainer container : capability.getContainers().values()) {
            for (int i = 0; i < container.getSize(); i++) {
                class_1799 stack = container.getAccessories().method_5438(i);
                if (!stack.method_7960() && container.shouldRender(i)) {
                    // Always draws through DEFAULT_RENDERER with a fresh model, while Accessories
                    // picks the renderer registered for the item and passes the entity's model.
                    DEFAULT_RENDERER.render(stack, new SlotReference(entity, container.getSlotName(), i), matrices, new class_583<>(),
                            vertexConsumers, light, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch);
                }
            }
        }
    }
}
