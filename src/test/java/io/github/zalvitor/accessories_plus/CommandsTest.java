/*
 * Runs the accessoriesplus admin commands end to end on a fresh two-player server. Each test types
 * commands through the server's dispatcher, then checks the returned feedback lines, the messages
 * each player got, container sizes and unlock modifier counts. Steps within a test build on one
 * another, so an assertion often depends on the count or cap left by the commands before it.
 * Reported counts are extra slots: set ring 3 gives a container of size 4.
 */
package io.github.zalvitor.accessories_plus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.api.AccessoriesContainer;

import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandsTest {
    private MinecraftServer server;
    private class_2168 console;
    private class_3222 steve;
    private class_3222 alex;

    /**
     * Each test gets a new server in its own temporary world, so saved caps and slot counts do not
     * carry into the next test. Indices 0 and 1 follow the order of the name list.
     */
    @BeforeEach
    void startServer() throws Exception {
        server = new MinecraftServer(Files.createTempDirectory("world"), List.of("Steve", "Alex"));
        // The console source is built with level 4. The alias test builds a level 1 source to show
        // that the commands refuse it.
        console = new class_2168(server, 4);
        steve = server.players.get(0);
        alex = server.players.get(1);
    }

    /**
     * Clears the source's collected lines first, so the result holds only this command's output.
     * Feedback lines come before error lines, and errors get the prefix the assertions expect.
     */
    private List<String> run(class_2168 source, String command) {
        source.feedback.clear();
        source.errors.clear();
        server.method_3734().method_44252(source, command);
        List<String> lines = new ArrayList<>();
        source.feedback.forEach(text -> lines.add(text.getString()));
        source.errors.forEach(text -> lines.add("Error: " + text.getString()));
        return lines;
    }

    private List<String> run(String command) {
        return run(console, command);
    }

    private static AccessoriesContainer container(class_3222 player, String slot) {
        return AccessoriesCapability.get(player).getContainers().get(slot);
    }

    /**
     * Counts unlock modifiers rather than reading the container size, so it reports extra slots
     * only.
     */
    private static int count(class_3222 player, String slot) {
        return AccessoriesPlus.countUnlockModifiers(container(player, slot), slot);
    }

    @Test
    void setAddAndRemoveChangeTheSlotsOfEveryTargetAndTellThePlayers() {
        // With @a each target gets its own line, in the server's player order, and both start from
        // 0.
        assertEquals(List.of("Set 3 extra Ring slots for Steve (now 3, was 0)", "Set 3 extra Ring slots for Alex (now 3, was 0)"),
                run("/accessoriesplus slots @a set ring 3"));
        // Three extra slots plus the one the container already has give a size of 4.
        assertEquals(4, container(alex, "ring").getSize());
        assertEquals("Your extra Ring slots are now 3", steve.messages.get(0).getString());

        // Trace: 3 + 2 = 5, then 5 - 4 = 1. Steve's ring container shrinks to 2 while Alex keeps
        // 3.
        assertEquals(List.of("Added 2 extra Ring slots for Steve (now 5, was 3)"), run("/accessoriesplus slots Steve add ring 2"));
        assertEquals(List.of("Removed 4 extra Ring slots from Steve (now 1, was 5)"), run("/accessoriesplus slots Steve remove ring 4"));
        assertEquals(2, container(steve, "ring").getSize());
        // Asking to remove 7 when 1 is left removes only that 1 and reports the amount actually
        // removed, stopping at 0.
        assertEquals(List.of("Removed 1 extra Ring slots from Steve (now 0, was 1)"), run("/accessoriesplus slots Steve remove ring 7"));
        assertEquals(3, count(alex, "ring"));
    }

    @Test
    void removingSlotsTakesTheHighestNumbersAndHandsTheirItemsBack() {
        // Sets 10, then drops ring_4 directly, leaving 9 numbered modifiers with a gap at 4.
        run("/accessoriesplus slots Steve set ring 10");
        AccessoriesContainer ring = container(steve, "ring");
        ring.removeModifier(class_2960.method_60655(AccessoriesPlus.MOD_ID, "ring_4"));
        class_1792 gem = new class_1792(new class_1792.class_1793());
        class_1799 pearl = new class_1799(new class_1792(new class_1792.class_1793()));
        // Items go at index 10 and cosmetic index 9, both past the size left after removal, and at
        // index 0, which stays.
        ring.getAccessories().method_5447(10, pearl);
        ring.getCosmeticAccessories().method_5447(9, new class_1799(gem, 2));
        ring.getAccessories().method_5447(0, new class_1799(gem, 3));
        // Fills indices 0 to 34 of main, leaving only index 35 free for what is handed back.
        for (int i = 0; i < 35; i++) {
            steve.method_31548().main.set(i, new class_1799(gem, 64));
        }

        // Removing 2 takes ring_10 and ring_9 rather than the gap, leaving 7 modifiers and size 8,
        // so only indices 0 to 7 remain. The two stacks beyond that come back: the 2 gems go into
        // index 35, and the pearl, with no room left, is dropped.
        assertEquals(List.of("Removed 2 extra Ring slots from Steve (now 7, was 9)", "Handed 2 stacks back to Steve"),
                run("/accessoriesplus slots Steve remove ring 2"));
        assertEquals(List.of("ring_1", "ring_2", "ring_3", "ring_5", "ring_6", "ring_7", "ring_8"),
                ring.getModifiers().keySet().stream().map(class_2960::method_12832).sorted().toList());
        assertEquals(List.of(8, 3), List.of(ring.getSize(), ring.getAccessories().method_5438(0).method_7947()));
        assertEquals(2, steve.method_31548().main.get(35).method_7947());
        assertEquals(pearl.method_7909(), steve.dropped.get(0).method_7909(), "what no longer fits in the inventory is dropped");
    }

    @Test
    void addNeverLowersACountAboveTheCapAndSetIsClamped() {
        run("/accessoriesplus slots Steve set ring 5");
        // Lowering the cap below the current 5 only warns, and the existing slots are kept.
        assertEquals(List.of("Set the Ring cap of Steve to 3", "Steve already has 5 extra Ring slots, more than the new cap; they stay"),
                run("/accessoriesplus max Steve set ring 3"));
        // Add at a count above the cap adds 0 instead of cutting back to 3. Set 9 is clamped, and
        // that does lower 5 to 3.
        assertEquals(List.of("Added 0 extra Ring slots for Steve (now 5, was 5)"), run("/accessoriesplus slots Steve add ring 1"));
        assertEquals(List.of("Set 3 extra Ring slots for Steve (now 3, was 5)", "Clamped to the cap of 3"), run("/accessoriesplus slots Steve set ring 9"));
        // Trace: 3 - 2 = 1. Adding 4 would give 5, so it is clamped and adds only 2 to reach the
        // cap.
        run("/accessoriesplus slots Steve remove ring 2");
        assertEquals(List.of("Added 2 extra Ring slots for Steve (now 3, was 1)", "Clamped to the cap of 3"), run("/accessoriesplus slots Steve add ring 4"));
    }

    @Test
    void clearEmptiesOneSlotKindOrAll() {
        run("/accessoriesplus slots Steve set ring 2");
        run("/accessoriesplus slots Steve set hat 1");
        // Clearing one kind leaves the other. ALL in capitals clears every kind and sends the
        // player its own message.
        assertEquals(List.of("Cleared the extra Ring slots of Steve (had 2)"), run("/accessoriesplus slots Steve clear ring"));
        assertEquals(List.of(0, 1), List.of(count(steve, "ring"), count(steve, "hat")));
        assertEquals(List.of("Cleared every extra slot of Steve"), run("/accessoriesplus slots Steve clear ALL"));
        assertEquals(0, count(steve, "hat"));
        assertEquals("All your extra slots were cleared", steve.messages.get(steve.messages.size() - 1).getString());
    }

    @Test
    void aliasesReachTheSameCommandsAndNeedPermissionLevelTwo() {
        // Each alias root reaches the same tree. Slot words resolve in mixed case and by other
        // names: HEAD to hat, Ankle to anklet, bracelet to wrist.
        run("/mcs slots Steve set HEAD 2");
        run("/curiousslots slots Steve add Ankle 1");
        run("/morecuriosslots max Steve set bracelet 4");
        assertEquals(List.of(2, 1), List.of(count(steve, "hat"), count(steve, "anklet")));
        assertEquals(4, AdminCommands.getEffectiveMax(steve, "wrist"));
        // Bad input comes back as error lines: an unknown slot word, a cap above 99 and an
        // unmatched player name.
        assertEquals(List.of("Error: Unknown slot: elbow"), run("/accessoriesplus slots Steve get elbow"));
        assertEquals(List.of("Error: Integer must not be more than 99, found 100"), run("/accessoriesplus max Steve set ring 100"));
        assertEquals(List.of("Error: No player was found"), run("/accessoriesplus slots Herobrine get ring"));

        // A level 1 source fails on every root at the first word, so nothing runs and the ring
        // count stays 0.
        class_2168 player = new class_2168(server, 1);
        for (String root : List.of("accessoriesplus", "curiousslots", "mcs", "morecuriosslots")) {
            assertTrue(run(player, "/" + root + " slots Steve set ring 1").get(0).startsWith("Error: Unknown or incomplete command"), root);
        }
        assertEquals(0, count(steve, "ring"));
    }

    @Test
    void savedCapsLoadWithinZeroTo99AndKeysThatAreNoPlayerIdAreSkipped() throws Exception {
        Path world = Files.createTempDirectory("world");
        // Builds the file in the shape the server reads: data, then players, then one compound per
        // key mapping slot name to cap. The UUID key holds out-of-range caps of 150 and -3, and
        // the key Steve is a name, not a player id.
        class_2487 caps = new class_2487(), other = new class_2487(), players = new class_2487(), root = new class_2487();
        caps.method_10569("ring", 150);
        caps.method_10569("hat", -3);
        other.method_10569("ring", 1);
        players.method_10566("Steve", other);
        players.method_10566(steve.method_5667().toString(), caps);
        root.method_10566("data", new class_2487());
        root.method_10562("data").method_10566("players", players);
        Files.createDirectories(world.resolve("data"));
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(world.resolve("data/accessories_plus_personal_limits.dat")))) {
            out.writeObject(root);
        }

        // A second server on the same world loads that file. 150 reads as 99 and -3 as 0, and the
        // ring 1 under the name key does not apply.
        class_3222 restarted = new MinecraftServer(world, List.of("Steve")).players.get(0);
        assertEquals(List.of(99, 0), List.of(AdminCommands.getEffectiveMax(restarted, "ring"), AdminCommands.getEffectiveMax(restarted, "hat")));
    }

    @Test
    void slotNamesAreSuggested() throws Exception {
        var dispatcher = server.method_3734().method_9235();
        // With nothing typed, every slot name is offered in this fixed order. After reset or
        // clear, all is offered too, and a typed prefix narrows the list: a gives all and anklet.
        assertEquals(List.of("hat", "shoes", "hand", "charm", "belt", "ring", "cape", "back", "wrist", "necklace", "body", "face", "anklet"),
                dispatcher.getCompletionSuggestions("accessoriesplus slots Steve get ", console));
        assertEquals(List.of("all", "anklet"), dispatcher.getCompletionSuggestions("mcs max @a reset a", console));
        assertEquals(List.of("charm", "cape"), dispatcher.getCompletionSuggestions("accessoriesplus slots Steve clear c", console));
    }
}
