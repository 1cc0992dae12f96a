package io.github.zalvitor.accessories_plus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.emi.emi.api.EmiRegistry;

import io.wispforest.owo.config.ui.ConfigScreen;

import java.util.List;

import me.shedaniel.rei.api.client.registry.entry.EntryRegistry;

import mezz.jei.api.runtime.IJeiRuntime;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;

class ViewersAndConfigTest {
    private static final class_1792 RING = AccessoriesPlus.ITEMS[5];
    private static final class_1792 HEAD = AccessoriesPlus.ITEMS[0];

    private static List<class_1792> emiItems(EmiRegistry emi) {
        return emi.stacks.stream().map(stack -> stack.getItemStack().method_7909()).toList();
    }

    private static List<class_1792> reiItems() {
        return EntryRegistry.load().entries.stream().map(entry -> ((class_1799) entry.getValue()).method_7909()).toList();
    }

    @Test
    void eachViewerHidesTheItemsOfSwitchedOffSlots() throws Exception {
        AccessoriesPlusConfig config = AccessoriesPlusConfigAccess.CONFIG;
        try {
            config.slotToggles.ring(false);
            assertEquals("ring", SlotToggleGate.switchedOff());
            assertEquals(0, AccessoriesPlus.getSlotLimit("ring"));

            EmiRegistry emi = EmiRegistry.reload();
            assertEquals(List.of(false, true, 17), List.of(emiItems(emi).contains(RING), emiItems(emi).contains(HEAD), emi.stacks.size()));
            assertEquals(17, emi.recipes.size());
            assertTrue(emi.recipes.stream().noneMatch(recipe -> recipe.getOutputs().get(0).getItemStack().method_7909() == RING));

            IJeiRuntime jei = IJeiRuntime.start();
            List<class_1792> jeiItems = jei.getIngredientManager().ingredients.stream().map(stack -> ((class_1799) stack).method_7909()).toList();
            assertEquals(List.of(false, true, 17), List.of(jeiItems.contains(RING), jeiItems.contains(HEAD), jeiItems.size()));

            List<class_1792> reiItems = reiItems();
            assertEquals(List.of(false, true, 17), List.of(reiItems.contains(RING), reiItems.contains(HEAD), reiItems.size()));
        } finally {
            config.slotToggles.ring(true);
        }
    }

    @Test
    void withNothingSwitchedOffNothingIsRemoved() throws Exception {
        assertEquals("none", SlotToggleGate.switchedOff());
        EmiRegistry emi = EmiRegistry.reload();
        assertEquals(List.of(18, 18), List.of(emi.stacks.size(), emi.recipes.size()));
        IJeiRuntime jei = IJeiRuntime.start();
        assertEquals(List.of(18, 0), List.of(jei.getIngredientManager().ingredients.size(), jei.getIngredientManager().removalCalls));
        assertEquals(18, reiItems().size());
    }

    @Test
    void modMenuOpensTheConfigScreenOverItsParent() {
        class_437 parent = new class_437();
        ModMenuApi entry = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        ConfigScreen screen = (ConfigScreen) entry.getModConfigScreenFactory().create(parent);
        assertSame(AccessoriesPlusConfigAccess.CONFIG, screen.config);
        assertSame(parent, screen.parent);
    }

    @Test
    void limitsStayWithinTheirRangeAndSetSavesTheFile() {
        AccessoriesPlusConfig config = AccessoriesPlusConfigAccess.CONFIG;
        try {
            config.slotLimits.hat(150);
            assertEquals(99, config.slotLimits.hat());
            config.slotLimits.hat(4);
            config.enableExtraSlotRecipes(false);
            AccessoriesPlusConfig reloaded = AccessoriesPlusConfig.createAndLoad();
            assertEquals(4, reloaded.slotLimits.hat());
            assertFalse(reloaded.enableExtraSlotRecipes());
        } finally {
            config.slotLimits.hat(99);
            config.enableExtraSlotRecipes(true);
        }
    }
}
