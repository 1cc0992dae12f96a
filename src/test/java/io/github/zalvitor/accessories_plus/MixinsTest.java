/*
 * Checks what the mixins add to game classes. Recipes for slot items stop matching while their
 * slot, slot recipes or cosmetic slots are off. Armor in a cosmetic slot is drawn as armor by the
 * accessories layer, while the vanilla piece of that kind is hidden. The recipe test flips the
 * shared config and restores it in finally.
 */
package io.github.zalvitor.accessories_plus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.api.AccessoriesContainer;
import io.wispforest.accessories.client.AccessoriesRenderLayer;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1322;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1869;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_4587;
import net.minecraft.class_9694;
import net.minecraft.class_970;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class MixinsTest {
    private static final class_1937 WORLD = new class_1937(false);
    private static final class_1792 GOLD = new class_1792(new class_1792.class_1793());

    /**
     * Builds a recipe for result from the base item and GOLD and checks it against exactly those
     * two stacks. A false answer can then only come from the result being blocked.
     */
    private static boolean matches(class_1792 result) {
        class_1869 recipe = new class_1869(List.of(AccessoriesPlus.CURIOUS_BASE_ITEM, GOLD), new class_1799(result));
        return recipe.method_17728(new class_9694(List.of(new class_1799(AccessoriesPlus.CURIOUS_BASE_ITEM), new class_1799(GOLD))), WORLD);
    }

    @Test
    void slotItemRecipeStopsMatchingWhenItsSlotOrRecipesAreSwitchedOff() {
        AccessoriesPlusConfig config = AccessoriesPlusConfigAccess.CONFIG;
        class_1792 ring = AccessoriesPlus.ITEMS[5];
        // Trace: ring on matches. Ring off blocks only ring, while hat and an unrelated GOLD
        // result still match. With ring back on but slot recipes off, hat is blocked too.
        assertTrue(matches(ring));
        try {
            config.slotToggles.ring(false);
            assertFalse(matches(ring));
            assertTrue(matches(AccessoriesPlus.ITEMS[0]));
            assertTrue(matches(GOLD), "a recipe for another item is untouched");
            config.slotToggles.ring(true);
            config.enableExtraSlotRecipes(false);
            assertFalse(matches(AccessoriesPlus.ITEMS[0]));
        } finally {
            config.slotToggles.ring(true);
            config.enableExtraSlotRecipes(true);
        }
        assertFalse(matches(AccessoriesPlus.COSMETIC_ITEMS[1]), "cosmetic recipes stop while cosmetic slots are off");
    }

    /**
     * Grows the container with a persistent modifier under the test namespace. It then calls
     * updateContainers so the new size applies before the caller fills index 0.
     */
    private static AccessoriesContainer cosmeticSlot(class_3222 player, String name) {
        AccessoriesCapability capability = AccessoriesCapability.get(player);
        AccessoriesContainer container = capability.getContainers().get(name);
        container.addPersistentModifier(new class_1322(class_2960.method_60655("test", name), 1.0, class_1322.class_1323.field_6328));
        capability.updateContainers();
        return container;
    }

    @Test
    void armorInItsCosmeticSlotIsDrawnAsArmorAndHidesTheVanillaPiece() throws Exception {
        MinecraftServer server = new MinecraftServer(Files.createTempDirectory("world"), List.of("Steve"));
        class_3222 player = server.players.get(0);
        class_1799 chestplate = new class_1799(new class_1738(class_1304.field_6174, new class_1792.class_1793()));
        class_1799 helmet = new class_1799(new class_1738(class_1304.field_6169, new class_1792.class_1793()));
        class_1799 vanillaChest = new class_1799(new class_1738(class_1304.field_6174, new class_1792.class_1793()));
        player.equipment.put(class_1304.field_6174, vanillaChest);
        player.equipment.put(class_1304.field_6169, helmet);
        class_970 armorRenderer = new class_970();

        // First draw, with the cosmetic containers empty: the vanilla chestplate is drawn.
        armorRenderer.method_4169(new class_4587(), null, player, class_1304.field_6174, 0);
        assertSame(vanillaChest, armorRenderer.drawn.get(0), "an empty cosmetic container leaves the vanilla piece");

        cosmeticSlot(player, "cosmetic_chestplate").getAccessories().method_5447(0, chestplate);
        // A helmet in the leggings slot is the wrong piece, so the layer draws it the default way.
        // The chestplate in its own slot is drawn as armor.
        cosmeticSlot(player, "cosmetic_leggings").getAccessories().method_5447(0, helmet);
        AccessoriesRenderLayer.DRAWN.clear();
        new AccessoriesRenderLayer().render(new class_4587(), null, 0, player, 0, 0, 0, 0, 0, 0);
        assertEquals(Arrays.asList("armor cosmetic_chestplate " + chestplate, "default cosmetic_leggings " + helmet), AccessoriesRenderLayer.DRAWN);

        // These calls add drawn entries 1 and 2. The chest piece becomes an empty stack because a
        // cosmetic chestplate is visible, and the helmet stays since cosmetic_helmet is empty.
        armorRenderer.method_4169(new class_4587(), null, player, class_1304.field_6174, 0);
        armorRenderer.method_4169(new class_4587(), null, player, class_1304.field_6169, 0);
        assertTrue(armorRenderer.drawn.get(1).method_7960());
        assertSame(helmet, armorRenderer.drawn.get(2));
    }
}
