/*
 * Checks slot items as a player uses them on a one-player server. Each use unlocks one extra slot
 * of its kind up to the player's cap, consumes an item only on success, and answers with a
 * message, a sound and particles. Further tests cover tooltips, which cosmetic slots accept what,
 * drop rules on death, and how unlock modifier ids are numbered and counted. Tests that switch the
 * shared config restore it in finally.
 */
package io.github.zalvitor.accessories_plus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.wispforest.accessories.api.AccessoriesAPI;
import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.api.AccessoriesContainer;
import io.wispforest.accessories.api.DropRule;
import io.wispforest.accessories.api.events.OnDropCallback;
import io.wispforest.accessories.api.slot.SlotReference;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1322;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ItemsTest {
    private MinecraftServer server;
    private class_3222 steve;

    @BeforeEach
    void startServer() throws Exception {
        server = new MinecraftServer(Files.createTempDirectory("world"), List.of("Steve"));
        steve = server.players.get(0);
    }

    /**
     * Puts a stack of 3 at hand field_5808 and uses the item once. The returned stack shows
     * whether an item was consumed.
     */
    private class_1799 use(class_1792 item, class_1937 world) {
        class_1799 stack = new class_1799(item, 3);
        steve.method_6122(class_1268.field_5808, stack);
        item.method_7836(world, steve, class_1268.field_5808);
        return stack;
    }

    private int count(String slot) {
        return AccessoriesPlus.countUnlockModifiers(AccessoriesCapability.get(steve).getContainers().get(slot), slot);
    }

    private String lastMessage() {
        return steve.messages.get(steve.messages.size() - 1).getString();
    }

    @Test
    void usingASlotItemUnlocksUpToThePersonalCap() {
        PersonalSlotLimits.get(server).set(steve.method_5667(), "ring", 2);
        class_1799 stack = new class_1799(AccessoriesPlus.ITEMS[5], 3);
        steve.method_6122(class_1268.field_5808, stack);
        // Three uses: two unlock, to counts 1 and 2, and the third hits the cap of 2. That leaves
        // 3 - 2 = 1 item. Message index 1 is the second success, the refusal is last with its own
        // lower-pitched sound, and particles come only from the two successes.
        for (int i = 0; i < 3; i++) {
            stack.method_7909().method_7836(server.method_30002(), steve, class_1268.field_5808);
        }
        assertEquals(2, count("ring"));
        assertEquals(3, AccessoriesCapability.get(steve).getContainers().get("ring").getSize());
        assertEquals(1, stack.method_7947());
        assertEquals("Extra Ring Slot used: 2 extra slots of 2 unlocked", steve.messages.get(1).getString());
        assertEquals("Limit reached for Ring slots: 2 of 2", lastMessage());
        assertEquals(List.of("accessories_plus:unlock 1.0 1.0", "accessories_plus:unlock 1.0 1.0", "minecraft:block.note_block.bass 1.0 0.6"), steve.sounds);
        assertEquals(2, server.method_30002().particles.size());
    }

    @Test
    void eachSlotItemUnlocksItsOwnSlotOnlyOnTheServer() {
        // ITEMS[12] unlocks anklet and ITEMS[0] unlocks hat, each using one of 3 and leaving ring
        // untouched.
        assertEquals(2, use(AccessoriesPlus.ITEMS[12], server.method_30002()).method_7947());
        use(AccessoriesPlus.ITEMS[0], server.method_30002());
        assertEquals(List.of(1, 1, 0), List.of(count("anklet"), count("hat"), count("ring")));

        // In a world built with true nothing happens: no item is used, and the message count stays
        // at the 2 from the server uses.
        assertEquals(3, use(AccessoriesPlus.ITEMS[5], new class_1937(true)).method_7947());
        assertEquals(2, steve.messages.size(), "a client world does nothing");

        // With the ring container gone, the use fails with a message and keeps all 3 items.
        AccessoriesCapability.get(steve).getContainers().remove("ring");
        assertEquals(3, use(AccessoriesPlus.ITEMS[5], server.method_30002()).method_7947());
        assertEquals("That Accessories slot does not exist", lastMessage());
    }

    @Test
    void cosmeticItemsAreRefusedWhileCosmeticSlotsAreOff() {
        // Under the default config cosmetic slots are off, so nothing is used and the container
        // stays at size 0.
        assertEquals(3, use(AccessoriesPlus.COSMETIC_ITEMS[0], server.method_30002()).method_7947());
        assertEquals("Cosmetic slots are turned off", lastMessage());
        assertEquals(0, AccessoriesCapability.get(steve).getContainers().get("cosmetic_helmet").getSize());
    }

    private static List<String> tooltip(class_1792 item) {
        List<class_2561> lines = new ArrayList<>();
        item.method_7851(new class_1799(item), class_1792.class_9635.field_51353, lines, class_1836.field_41070);
        return lines.stream().map(class_2561::getString).toList();
    }

    @Test
    void tooltipsDescribeTheItemAndSlotItemsShowTheConfiguredLimit() {
        assertEquals(List.of("Use to unlock one more ring slot", "Limit: 99"), tooltip(AccessoriesPlus.ITEMS[5]));
        assertEquals(List.of("Use to unlock a slot whose boots is shown over your armor"), tooltip(AccessoriesPlus.COSMETIC_ITEMS[3]));
        assertEquals(List.of("A crafting ingredient for extra slot items"), tooltip(AccessoriesPlus.CURIOUS_BASE_ITEM));
        // CONFIG lives for the whole run, so the toggle is restored in finally whatever the
        // assertion does.
        try {
            AccessoriesPlusConfigAccess.CONFIG.slotToggles.ring(false);
            assertEquals("Limit: 0", tooltip(AccessoriesPlus.ITEMS[5]).get(1), "a switched-off slot's limit reads 0");
        } finally {
            AccessoriesPlusConfigAccess.CONFIG.slotToggles.ring(true);
        }
    }

    @Test
    void cosmeticSlotsAdmitOnlyArmorOfTheirPiece() {
        class_1799 boots = new class_1799(new class_1738(class_1304.field_6166, new class_1792.class_1793()));
        // Boots fit cosmetic_boots only. The helmet slot refuses them, and the boots slot refuses
        // a slot item.
        assertTrue(AccessoriesAPI.canInsertIntoSlot(boots, new SlotReference(steve, "cosmetic_boots", 0)));
        assertFalse(AccessoriesAPI.canInsertIntoSlot(boots, new SlotReference(steve, "cosmetic_helmet", 0)));
        assertFalse(AccessoriesAPI.canInsertIntoSlot(new class_1799(AccessoriesPlus.ITEMS[0]), new SlotReference(steve, "cosmetic_boots", 0)));
    }

    @Test
    void onDeathCosmeticSlotsFollowTheConfigAndOtherSlotsKeepTheirRule() {
        OnDropCallback drop = OnDropCallback.EVENT.invoker();
        class_1282 fall = new class_1282("fall");
        // In a cosmetic slot the KEEP passed in becomes DEFAULT, as the config sets. In ring, the
        // DESTROY passed in comes back unchanged.
        assertEquals(DropRule.DEFAULT, drop.onDrop(DropRule.KEEP, class_1799.field_8037, new SlotReference(steve, "cosmetic_helmet", 0), fall));
        assertEquals(DropRule.DESTROY, drop.onDrop(DropRule.DESTROY, class_1799.field_8037, new SlotReference(steve, "ring", 0), fall));
    }

    @Test
    void modifierIdsRefillTheLowestFreeNumberAndOnlyNumberedOrSlotIdsCount() {
        AccessoriesContainer ring = AccessoriesCapability.get(steve).getContainers().get("ring");
        // Seven ids: ring_1 and ring_3 take numbers, and the rest are unnumbered, malformed, for
        // another slot or in another namespace. The next id is ring_2, the lowest free number,
        // because the other namespace's ring_2 does not block it. Three of the seven count as
        // unlocks.
        for (String path : List.of("ring_1", "ring_3", "ring_unlock", "slot_extra", "ring_", "hat_2")) {
            ring.addPersistentModifier(new class_1322(class_2960.method_60655(AccessoriesPlus.MOD_ID, path), 1.0, class_1322.class_1323.field_6328));
        }
        ring.addPersistentModifier(new class_1322(class_2960.method_60655("other", "ring_2"), 1.0, class_1322.class_1323.field_6328));
        assertEquals("ring_2", AccessoriesPlus.nextModifierId(ring, "ring").method_12832());
        assertEquals(3, AccessoriesPlus.countUnlockModifiers(ring, "ring"));
    }
}
