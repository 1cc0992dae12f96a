/*
 * Registers an operator command tree that reads and changes how many extra accessory slots each
 * target player has unlocked, and the per-player cap on that number. Each handler turns the slot
 * argument into a canonical id with parseSlot, resolves the targets with players, and fetches each
 * player's container with getContainer. A slot's count is the number of unlock modifiers that
 * AccessoriesPlus.countUnlockModifiers finds on the container, and setSlotCount changes that
 * count. Caps come from PersonalSlotLimits, with AccessoriesPlus.getSlotLimit as the fallback.
 * register only hooks CommandRegistrationCallback, so the tree is built each time Fabric fires
 * that event.
 */
package io.github.zalvitor.accessories_plus;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.tree.LiteralCommandNode;

import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.api.AccessoriesContainer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1322;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class AdminCommands {
    /**
     * Canonical slot ids; they seed SLOT_ALIASES and set the order in which "clear all" walks the
     * slots.
     */
    private static final List<String> SLOTS = List.of("hat", "shoes", "hand", "charm", "belt", "ring", "cape", "back", "wrist", "necklace", "body", "face", "anklet");
    private static final List<String> PIECES = List.of("helmet", "chestplate", "leggings", "boots");

    /**
     * Must stay below SLOTS because static fields initialise in textual order and aliases() reads
     * SLOTS; moved above it, SLOTS would still be null at that point and class loading would fail.
     */
    private static final Map<String, String> SLOT_ALIASES = aliases();

    private static final SuggestionProvider<class_2168> SLOT_SUGGESTIONS = (context, builder) ->
            class_2172.method_9265(SLOTS, builder);

    /**
     * Repeats the names in SLOTS as a separate literal with "all" in front, so a new slot has to
     * be added to both lists.
     */
    private static final SuggestionProvider<class_2168> SLOT_OR_ALL_SUGGESTIONS = (context, builder) ->
            class_2172.method_9265(List.of(
                    "all",
                    "hat", "shoes", "hand", "charm", "belt", "ring", "cape", "back",
                    "wrist", "necklace", "body", "face", "anklet"
            ), builder);

    private static final SuggestionProvider<class_2168> PIECE_SUGGESTIONS = (context, builder) ->
            class_2172.method_9265(PIECES, builder);

    private AdminCommands() {
    }

    /**
     * Each handler returns the number of targets it acted on, which becomes the command's result
     * count; every n argument is limited by Brigadier to 0..99 before a handler runs.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // The root literal holds two branches: "slots" changes the unlocked count and "max"
            // manages the personal cap, both keyed by a player selector and then a slot word.
            LiteralArgumentBuilder<class_2168> accessoriesPlus = class_2170.method_9247("accessoriesplus")
                    .requires(source -> source.method_9259(2))
                    .then(class_2170.method_9247("slots")
                            .then(class_2170.method_9244("targets", class_2186.method_9308())
                                    .then(class_2170.method_9247("get")
                                            .then(class_2170.method_9244("slot", StringArgumentType.word())
                                                    .suggests(SLOT_SUGGESTIONS)
                                                    .executes(AdminCommands::slotsGet)
                                            )
                                    )
                                    .then(class_2170.method_9247("set")
                                            .then(class_2170.method_9244("slot", StringArgumentType.word())
                                                    .suggests(SLOT_SUGGESTIONS)
                                                    .then(class_2170.method_9244("n", IntegerArgumentType.integer(0, 99))
                                                            .executes(AdminCommands::slotsSet)
                                                    )
                                            )
                                    )
                                    .then(class_2170.method_9247("add")
                                            .then(class_2170.method_9244("slot", StringArgumentType.word())
                                                    .suggests(SLOT_SUGGESTIONS)
                                                    .then(class_2170.method_9244("n", IntegerArgumentType.integer(0, 99))
                                                            .executes(AdminCommands::slotsAdd)
                                                    )
                                            )
                                    )
                                    .then(class_2170.method_9247("remove")
                                            .then(class_2170.method_9244("slot", StringArgumentType.word())
                                                    .suggests(SLOT_SUGGESTIONS)
                                                    .then(class_2170.method_9244("n", IntegerArgumentType.integer(0, 99))
                                                            .executes(AdminCommands::slotsRemove)
                                                    )
                                            )
                                    )
                                    .then(class_2170.method_9247("clear")
                                            .then(class_2170.method_9244("slot", StringArgumentType.word())
                                                    .suggests(SLOT_OR_ALL_SUGGESTIONS)
                                                    .executes(AdminCommands::slotsClear)
                                            )
                                    )
                            )
                    )
                    .then(class_2170.method_9247("max")
                            .then(class_2170.method_9244("targets", class_2186.method_9308())
                                    .then(class_2170.method_9247("get")
                                            .then(class_2170.method_9244("slot", StringArgumentType.word())
                                                    .suggests(SLOT_SUGGESTIONS)
                                                    .executes(AdminCommands::maxGet)
                                            )
                                    )
                                    .then(class_2170.method_9247("set")
                                            .then(class_2170.method_9244("slot", StringArgumentType.word())
                                                    .suggests(SLOT_SUGGESTIONS)
                                                    .then(class_2170.method_9244("n", IntegerArgumentType.integer(0, 99))
                                                            .executes(AdminCommands::maxSet)
                                                    )
                                            )
                                    )
                                    .then(class_2170.method_9247("reset")
                                            .then(class_2170.method_9244("slot", StringArgumentType.word())
                                                    .suggests(SLOT_OR_ALL_SUGGESTIONS)
                                                    .executes(AdminCommands::maxReset)
                                            )
                                    )
                            )
                    );
            // The node returned here is the target the three alias literals below forward into.
            LiteralCommandNode<class_2168> accessoriesPlusCommand = dispatcher.register(accessoriesPlus);

            // Each alias repeats the method_9259(2) check on its own literal, because the check on
            // the redirect target is not applied to a literal that only redirects to it.
            dispatcher.register(class_2170.method_9247("curiousslots")
                    .requires(source -> source.method_9259(2))
                    .redirect(accessoriesPlusCommand));

            dispatcher.register(class_2170.method_9247("mcs")
                    .requires(source -> source.method_9259(2))
                    .redirect(accessoriesPlusCommand));

            dispatcher.register(class_2170.method_9247("morecuriosslots")
                    .requires(source -> source.method_9259(2))
                    .redirect(accessoriesPlusCommand));
        });
    }

    /**
     * A personal override wins whenever one is stored, even when it is above or below the config
     * limit; null means no override, so the config value is used.
     */
    public static int getEffectiveMax(class_3222 player, String slot) {
        Integer personal = PersonalSlotLimits.get(player, slot);
        return personal == null ? AccessoriesPlus.getSlotLimit(slot) : personal;
    }

    private static int slotsGet(CommandContext<class_2168> context) throws CommandSyntaxException {
        String slot = parseSlot(context.getSource(), StringArgumentType.getString(context, "slot"));
        if (slot == null) {
            return 0;
        }

        int targets = 0;
        for (class_3222 player : players(context)) {
            AccessoriesContainer container = getContainer(context.getSource(), player, slot);
            if (container == null) {
                continue;
            }

            // The count is read live from the container's modifiers and is not cached anywhere.
            int current = AccessoriesPlus.countUnlockModifiers(container, slot);
            int configMax = AccessoriesPlus.getSlotLimit(slot);
            // Looks the override up by player UUID in the server-wide store; null again means the
            // config limit applies.
            Integer personal = PersonalSlotLimits.get(context.getSource().method_9211())
                    .get(player.method_5667(), slot);
            // The last argument is an empty string when there is no override, so the message shows
            // the override label only when one exists.
            context.getSource().method_9226(() -> class_2561.method_43469(
                    "command.accessories_plus.slots.get",
                    player.method_5477(),
                    current,
                    slotText(slot),
                    personal == null ? configMax : personal,
                    configMax,
                    personal == null ? "" : class_2561.method_43471("command.accessories_plus.max.override").getString()
            ), false);
            // Players whose container is missing are skipped and are not counted in the result.
            targets++;
        }
        return targets;
    }

    private static int slotsSet(CommandContext<class_2168> context) throws CommandSyntaxException {
        return changeSlots(context, "set");
    }

    private static int slotsAdd(CommandContext<class_2168> context) throws CommandSyntaxException {
        return changeSlots(context, "add");
    }

    private static int slotsRemove(CommandContext<class_2168> context) throws CommandSyntaxException {
        return changeSlots(context, "remove");
    }

    private static int changeSlots(CommandContext<class_2168> context, String mode) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        String slot = parseSlot(source, StringArgumentType.getString(context, "slot"));
        if (slot == null) {
            return 0;
        }

        int input = IntegerArgumentType.getInteger(context, "n");
        int targets = 0;
        for (class_3222 player : players(context)) {
            AccessoriesContainer container = getContainer(source, player, slot);
            if (container == null) {
                continue;
            }

            int current = AccessoriesPlus.countUnlockModifiers(container, slot);
            int max = getEffectiveMax(player, slot);
            // Example with current 3 and max 5: set 7 gives 5; add 4 gives 5 because 7 exceeds 5;
            // add 1 gives 4; remove 9 gives 0. If current is already above max, such as 6 with max
            // 5, add keeps 6 so the count never drops. The long cast keeps current + input from
            // overflowing in the comparison.
            int target = switch (mode) {
                case "set" -> Math.min(input, max);
                case "add" -> (long) current + input > max ? Math.max(current, max) : current + input;
                default -> Math.max(0, current - input);
            };
            // Flags a cut-down request: set when the cap lowered n, add only when the sum passed
            // the cap while current was still within it. With current 6 and max 5, add stays
            // unflagged because nothing was added.
            boolean clamped = mode.equals("set") && target != input
                    || mode.equals("add") && (long) current + input > max && current <= max;

            // returned is the number of item stacks handed back from slots that went away, not the
            // change in count.
            int returned = setSlotCount(player, slot, container, target);
            // Recounted instead of trusting target, because setSlotCount changes nothing when the
            // player has no capability; the messages below then report the count that actually
            // resulted.
            int after = AccessoriesPlus.countUnlockModifiers(container, slot);
            class_2561 slotName = slotText(slot);

            if (mode.equals("set")) {
                source.method_9226(() -> class_2561.method_43469("command.accessories_plus.slots.set", after, slotName, player.method_5477(), after, current), true);
            } else if (mode.equals("add")) {
                // Added and removed come from the before and after counts, so a request that
                // changed nothing reports 0.
                int added = Math.max(0, after - current);
                source.method_9226(() -> class_2561.method_43469("command.accessories_plus.slots.add", added, slotName, player.method_5477(), after, current), true);
            } else {
                int removed = Math.max(0, current - after);
                source.method_9226(() -> class_2561.method_43469("command.accessories_plus.slots.remove", removed, slotName, player.method_5477(), after, current), true);
            }

            if (clamped) {
                source.method_9226(() -> class_2561.method_43469("command.accessories_plus.slots.clamped", max), false);
            }
            if (returned > 0) {
                source.method_9226(() -> class_2561.method_43469("command.accessories_plus.slots.returned", returned, player.method_5477()), false);
            }
            // The player is told only when their count really changed.
            if (after != current) {
                player.method_7353(class_2561.method_43469("command.accessories_plus.slots.notified", slotName, after), true);
            }
            targets++;
        }
        return targets;
    }

    private static int slotsClear(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        String maybeSlot = StringArgumentType.getString(context, "slot");

        // "all" is checked before parseSlot because it is not a key in SLOT_ALIASES and would be
        // reported as an unknown slot.
        if (maybeSlot.equalsIgnoreCase("all")) {
            int changedContainers = 0;
            for (class_3222 player : players(context)) {
                int returned = 0;
                // getContainer reports a missing-slot message for each slot the player lacks, so
                // one player can produce several such messages.
                for (String slot : SLOTS) {
                    AccessoriesContainer container = getContainer(source, player, slot);
                    if (container == null) {
                        continue;
                    }

                    int before = AccessoriesPlus.countUnlockModifiers(container, slot);
                    returned += setSlotCount(player, slot, container, 0);
                    // Counts slots that had at least one unlock, summed across all players, so the
                    // result is a number of slots cleared rather than a number of players.
                    if (before > 0) {
                        changedContainers++;
                    }
                }
                source.method_9226(() -> class_2561.method_43469("command.accessories_plus.slots.clear_all", player.method_5477()), true);
                if (returned > 0) {
                    int finalReturned = returned;
                    source.method_9226(() -> class_2561.method_43469("command.accessories_plus.slots.returned", finalReturned, player.method_5477()), false);
                }
                // Every target is told they were cleared, even when none of their slots had any
                // unlocks.
                player.method_7353(class_2561.method_43471("command.accessories_plus.slots.notified_all"), true);
            }
            return changedContainers;
        }

        String slot = parseSlot(source, maybeSlot);
        if (slot == null) {
            return 0;
        }

        int targets = 0;
        for (class_3222 player : players(context)) {
            AccessoriesContainer container = getContainer(source, player, slot);
            if (container == null) {
                continue;
            }

            int before = AccessoriesPlus.countUnlockModifiers(container, slot);
            int returned = setSlotCount(player, slot, container, 0);
            // The message carries the count from before clearing, so the operator sees how many
            // slots were taken.
            source.method_9226(() -> class_2561.method_43469("command.accessories_plus.slots.clear", slotText(slot), player.method_5477(), before), true);
            if (returned > 0) {
                source.method_9226(() -> class_2561.method_43469("command.accessories_plus.slots.returned", returned, player.method_5477()), false);
            }
            // The player is told only if something was actually taken away.
            if (before > 0) {
                player.method_7353(class_2561.method_43469("command.accessories_plus.slots.notified", slotText(slot), 0), true);
            }
            targets++;
        }
        return targets;
    }

    private static int maxGet(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        String slot = parseSlot(source, StringArgumentType.getString(context, "slot"));
        if (slot == null) {
            return 0;
        }
        int targets = 0;
        for (class_3222 player : players(context)) {
            // Reads no container, so it reports a cap even for players who lack this slot's
            // container.
            int configMax = AccessoriesPlus.getSlotLimit(slot);
            Integer personal = PersonalSlotLimits.get(source.method_9211())
                    .get(player.method_5667(), slot);
            source.method_9226(() -> class_2561.method_43469("command.accessories_plus.max.get",
                    slotText(slot), player.method_5477(), personal == null ? configMax : personal,
                    class_2561.method_43471(personal == null
                            ? "command.accessories_plus.max.config"
                            : "command.accessories_plus.max.override")), false);
            targets++;
        }
        return targets;
    }

    private static int maxSet(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        String slot = parseSlot(source, StringArgumentType.getString(context, "slot"));
        if (slot == null) {
            return 0;
        }
        int value = IntegerArgumentType.getInteger(context, "n");
        int targets = 0;
        // The store is fetched once and reused for every target.
        PersonalSlotLimits limits = PersonalSlotLimits.get(source.method_9211());
        for (class_3222 player : players(context)) {
            // The override is stored even when it is below the player's current count; no slots
            // are removed, only a warning is shown.
            limits.set(player.method_5667(), slot, value);
            source.method_9226(() -> class_2561.method_43469(
                    "command.accessories_plus.max.set",
                    slotText(slot), player.method_5477(), value), true);

            AccessoriesContainer container = getContainer(source, player, slot);
            // A missing container counts as 0 here, which suppresses the warning, while
            // getContainer has already reported the missing slot.
            int current = container == null ? 0 : AccessoriesPlus.countUnlockModifiers(container, slot);
            if (current > value) {
                source.method_9226(() -> class_2561.method_43469(
                        "command.accessories_plus.max.below_current",
                        player.method_5477(), current, slotText(slot)), false);
            }
            targets++;
        }
        return targets;
    }

    private static int maxReset(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        String requested = StringArgumentType.getString(context, "slot");
        // With "all", slot stays null and is never read, because only the else branch uses it.
        boolean all = requested.equalsIgnoreCase("all");
        String slot = all ? null : parseSlot(source, requested);
        if (!all && slot == null) {
            return 0;
        }

        int targets = 0;
        PersonalSlotLimits limits = PersonalSlotLimits.get(source.method_9211());
        for (class_3222 player : players(context)) {
            if (all) {
                limits.resetAll(player.method_5667());
                source.method_9226(() -> class_2561.method_43469(
                        "command.accessories_plus.max.reset_all",
                        player.method_5477()), true);
            } else {
                limits.reset(player.method_5667(), slot);
                // After a reset the effective cap is the config limit, so that value is shown.
                int value = AccessoriesPlus.getSlotLimit(slot);
                source.method_9226(() -> class_2561.method_43469(
                        "command.accessories_plus.max.reset",
                        slotText(slot), player.method_5477(), value), true);
            }
            targets++;
        }
        return targets;
    }

    /**
     * Grows or shrinks the unlock modifiers on the container until their count equals target, then
     * refreshes the containers through the capability. Returns how many stacks were handed back to
     * the player, which is always 0 when growing or when nothing changes.
     */
    private static int setSlotCount(class_3222 player, String slot, AccessoriesContainer container, int target) {
        int current = AccessoriesPlus.countUnlockModifiers(container, slot);
        // Equal counts return early, so no modifier work or container refresh happens.
        if (target == current) {
            return 0;
        }

        AccessoriesCapability capability = AccessoriesCapability.get(player);
        if (capability == null) {
            return 0;
        }

        if (target > current) {
            // Each new slot is one modifier of amount 1.0 whose id comes from nextModifierId,
            // which is given the container after the previous additions.
            for (int i = current; i < target; i++) {
                container.addPersistentModifier(new class_1322(AccessoriesPlus.nextModifierId(container, slot), 1.0, class_1322.class_1323.field_6328));
            }
            // One refresh after the whole batch, instead of one per modifier.
            capability.updateContainers();
            return 0;
        }

        // Highest-numbered modifiers are removed first; items in the slots that go away are handed back.
        List<class_2960> ids = AccessoriesPlus.getUnlockModifierIds(container, slot);
        // Sorts by the numeric suffix, highest first, then by path in reverse. For hat_1, hat_3
        // and an id starting with slot_, the order is hat_3, hat_1, then the slot_ id, since
        // modifierIndex gives it -1.
        ids.sort(Comparator.comparingInt(AdminCommands::modifierIndex).reversed().thenComparing(class_2960::method_12832, Comparator.reverseOrder()));

        // Items are handed back before any modifier is removed, while the slots being removed
        // still exist. With oldSize 5 and 2 removed, newSize is 3 and indices 3 and 4 are emptied.
        // newSize is floored at 0.
        int removedCount = current - target;
        int oldSize = container.getSize();
        int newSize = Math.max(0, oldSize - removedCount);
        int returned = returnSlotContentsFrom(player, container, newSize, oldSize);
        // Removes no more ids than exist, even if the count and the id list disagree.
        for (int i = 0; i < Math.min(removedCount, ids.size()); i++) {
            container.removeModifier(ids.get(i));
        }
        capability.updateContainers();
        return returned;
    }

    private static int returnAllSlotContents(class_3222 player, AccessoriesContainer container) {
        return returnSlotContentsFrom(player, container, 0, container.getSize());
    }

    /**
     * Covers the half-open range from..to, also capped by the size of the accessories inventory.
     * Each index can return up to two stacks, the main one and the cosmetic one, and each stack
     * counts as 1.
     */
    private static int returnSlotContentsFrom(class_3222 player, AccessoriesContainer container, int from, int to) {
        int returned = 0;
        for (int i = from; i < to && i < container.getAccessories().method_5439(); i++) {
            class_1799 stack = container.getAccessories().method_5441(i);
            if (!stack.method_7960()) {
                giveBack(player, stack);
                returned++;
            }

            class_1799 cosmetic = container.getCosmeticAccessories().method_5441(i);
            if (!cosmetic.method_7960()) {
                giveBack(player, cosmetic);
                returned++;
            }
        }
        return returned;
    }

    /**
     * If the inventory call reports failure while the stack still holds items, the rest goes
     * through method_7328. A stack that was emptied is not passed on.
     */
    private static void giveBack(class_3222 player, class_1799 stack) {
        if (!player.method_31548().method_7394(stack) && !stack.method_7960()) {
            player.method_7328(stack, false);
        }
    }

    /**
     * Turns an id path such as "ring_12" into 12 by matching a known slot prefix. Paths starting
     * with "slot_", paths with no known prefix, and suffixes that are not numbers all give -1, so
     * the descending sort in setSlotCount puts them last.
     */
    private static int modifierIndex(class_2960 id) {
        String path = id.method_12832();
        if (path.startsWith("slot_")) {
            return -1;
        }

        for (String prefix : List.of("cape_", "back_", "hat_", "shoes_", "hand_", "charm_", "belt_", "ring_", "wrist_", "necklace_", "body_", "face_", "anklet_")) {
            if (path.startsWith(prefix)) {
                try {
                    return Integer.parseInt(path.substring(prefix.length()));
                } catch (NumberFormatException ignored) {
                    return -1;
                }
            }
        }
        return -1;
    }

    /**
     * Reports the missing-slot message and returns null when the capability or the slot's
     * container is absent; every caller skips that player on null.
     */
    private static AccessoriesContainer getContainer(class_2168 source, class_3222 player, String slot) {
        AccessoriesCapability capability = AccessoriesCapability.get(player);
        AccessoriesContainer container = capability == null ? null : capability.getContainers().get(slot);
        if (container == null) {
            source.method_9213(class_2561.method_43471("message.accessories_plus.slot_missing"));
        }
        return container;
    }

    /**
     * An empty selection is reported here but returned as an empty list, so the caller's loop does
     * nothing and it returns 0.
     */
    private static List<class_3222> players(CommandContext<class_2168> context) throws CommandSyntaxException {
        List<class_3222> players = new ArrayList<>(class_2186.method_9312(context, "targets"));
        if (players.isEmpty()) {
            context.getSource().method_9213(class_2561.method_43471("command.accessories_plus.no_players"));
        }
        return players;
    }

    /**
     * Matching ignores case with the root locale, so "HEAD" and "head" both resolve to "hat". An
     * unknown value is reported to the source and null is returned.
     */
    private static String parseSlot(class_2168 source, String value) {
        String slot = SLOT_ALIASES.get(value.toLowerCase(java.util.Locale.ROOT));
        if (slot == null) {
            source.method_9213(class_2561.method_43469("command.accessories_plus.unknown_slot", value));
        }
        return slot;
    }

    private static String parsePiece(class_2168 source, String value) {
        String piece = value.toLowerCase(java.util.Locale.ROOT);
        if (!PIECES.contains(piece)) {
            source.method_9213(class_2561.method_43469("command.accessories_plus.unknown_piece", value));
            return null;
        }
        return piece;
    }

    /**
     * The slot id is appended to "accessories.slot." to build the translation key.
     */
    private static class_2561 slotText(String slot) {
        return class_2561.method_43471("accessories.slot." + slot);
    }

    private static class_2561 pieceText(String piece) {
        return class_2561.method_43471("accessories.slot.cosmetic_" + piece);
    }

    /**
     * Maps each canonical id to itself and adds the alternate spellings. Map.copyOf makes the
     * result unmodifiable and does not keep insertion order.
     */
    private static Map<String, String> aliases() {
        Map<String, String> aliases = new LinkedHashMap<>();
        for (String slot : SLOTS) {
            aliases.put(slot, slot);
        }
        aliases.put("head", "hat");
        aliases.put("feet", "shoes");
        aliases.put("hands", "hand");
        aliases.put("bracelet", "wrist");
        aliases.put("ankle", "anklet");
        return Map.copyOf(aliases);
    }
}
