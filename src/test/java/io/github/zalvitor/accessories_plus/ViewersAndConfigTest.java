/*
 * Checks the recipe viewer plugins and the config. Items of switched-off slots are hidden from
 * EMI, JEI and REI, and nothing is removed while every slot is on. Config limits are clamped and
 * saved to the file.
 */
package io.github.zalvitor.accessories_plus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import dev.emi.emi.api.EmiRegistry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.shedaniel.rei.api.client.registry.entry.EntryRegistry;

import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

import org.junit.jupiter.api.Test;

class ViewersAndConfigTest {
    private static List<class_1792> reiItems() {
        return EntryRegistry.load().entries.stream().map(entry -> ((class_1799) entry.getValue()).method_7909()).toList();
    }

    @Test
    void theClientStartShowsEachViewerWithoutTheItemsOfSwitchedOffSlotsAndTheConfigScreen() throws Exception {
        Path dir = Files.createTempDirectory("client");
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/accessories_plus.json5"), "{ slotToggles: { ring: false } }");
        // Runs the client start in its own JVM with ring off in the config file. Each viewer's
        // list line must lack the ring item but keep the head item. EMI shows 17 recipes, one
        // fewer than the 18 with everything on.
        String output = ConsoleTest.start(dir, "", "--client");
        for (String viewer : List.of("EMI", "JEI", "REI")) {
            String listed = output.lines().filter(line -> line.startsWith(viewer + " lists: ")).findFirst().orElseThrow();
            assertEquals(List.of(false, true), List.of(listed.contains("extra_ring_slot"), listed.contains("extra_head_slot")), listed);
        }
        ConsoleTest.assertPrinted(output, "EMI recipes: 17", "Mod Menu: config screen of accessories_plus ("
                + dir.resolve("config/accessories_plus.json5") + ") over the title screen");
    }

    @Test
    void withNothingSwitchedOffNothingIsRemoved() throws Exception {
        // In this JVM every slot stays on, so all 18 entries remain and JEI is asked to remove
        // nothing.
        assertEquals("none", SlotToggleGate.switchedOff());
        EmiRegistry emi = EmiRegistry.reload();
        assertEquals(List.of(18, 18), List.of(emi.stacks.size(), emi.recipes.size()));
        IJeiRuntime jei = IJeiRuntime.start();
        assertEquals(List.of(18, 0), List.of(jei.getIngredientManager().ingredients.size(), jei.getIngredientManager().removalCalls));
        assertEquals(18, reiItems().size());
    }

    @Test
    void limitsStayWithinTheirRangeAndSetSavesTheFile() {
        AccessoriesPlusConfig config = AccessoriesPlusConfigAccess.CONFIG;
        try {
            // 150 is clamped to 99. Setting a value saves the file, so a fresh createAndLoad reads
            // 4 and false. The finally block restores the shared config.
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
