/*
 * Checks what the loader leaves after start. The tests share the mod's class loader, the items,
 * sound and tab are registered, and the tab lists every item in a set order. Each named mixin
 * handler must also be present on one of the target classes.
 */
package io.github.zalvitor.accessories_plus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.wispforest.accessories.client.AccessoriesRenderLayer;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1869;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_970;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void loaderRunsEntrypointsAndRegistersItemsSoundAndTab() {
        assertSame(getClass().getClassLoader(), AccessoriesPlus.class.getClassLoader());
        // 18 - 1 = 17 slot items. Other tests use ITEMS[12] and COSMETIC_ITEMS[3], so this means
        // 13 plain items and 4 cosmetic items.
        assertEquals(18, AccessoriesPlus.ITEMS.length + AccessoriesPlus.COSMETIC_ITEMS.length + 1);
        assertEquals(AccessoriesPlus.UNLOCK_SOUND, class_7923.field_41172.method_10223(AccessoriesPlus.UNLOCK_SOUND_ID));
        assertNotNull(class_7923.field_41178.method_10223(class_2960.method_60655("accessories_plus", "extra_ring_slot")));
        assertSame(AccessoriesPlus.ITEM_GROUP, class_7923.field_44687.method_10223(class_2960.method_60655("accessories_plus", "creative_tab")));

        // Tab order is the base item, then ITEMS, then COSMETIC_ITEMS, so index 17 is the last
        // cosmetic item. The base item is also the tab icon.
        List<class_1792> listed = AccessoriesPlus.ITEM_GROUP.method_47313().stream().map(class_1799::method_7909).toList();
        assertEquals(18, listed.size());
        assertSame(AccessoriesPlus.CURIOUS_BASE_ITEM, listed.get(0));
        assertSame(AccessoriesPlus.ITEMS[0], listed.get(1));
        assertSame(AccessoriesPlus.COSMETIC_ITEMS[3], listed.get(17));
        assertSame(AccessoriesPlus.CURIOUS_BASE_ITEM, AccessoriesPlus.ITEM_GROUP.method_7747().method_7909());

        for (String handler : List.of("accessoriesPlus$disableDisabledRecipes", "accessoriesPlus$blockDisabledRecipes",
                "moreCuriosSlots$renderCosmeticArmor", "moreCuriosSlots$hideVanillaArmorWhenCosmeticIsVisible")) {
            // Handlers are matched by name ending across all three classes, so a prefix added to
            // the merged method name still counts.
            assertTrue(Arrays.stream(new Class<?>[]{class_1869.class, AccessoriesRenderLayer.class, class_970.class})
                    .flatMap(type -> Arrays.stream(type.getDeclaredMethods()))
                    .anyMatch(method -> method.getName().endsWith(handler)), handler + " applied");
        }
    }
}
