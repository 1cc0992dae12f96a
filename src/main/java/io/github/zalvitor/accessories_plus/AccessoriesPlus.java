/*
 * Registers one item per extra Accessories slot and per cosmetic armor slot, plus a plain
 * ingredient item, an unlock sound and a creative tab, and hooks the Accessories API so each
 * cosmetic slot accepts only matching armor and follows a configurable keep-on-death rule. Using
 * an unlock item adds a persistent +1 modifier to the matching container. Extra slots are first
 * checked against a per-player limit, and cosmetic slots only unlock once. One item is then
 * consumed and sound, particles and a message follow. The paired name arrays are shared by
 * registration, predicates and lookup helpers, so their order and lengths must stay aligned.
 */
package io.github.zalvitor.accessories_plus;

import io.wispforest.accessories.api.AccessoriesAPI;
import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.api.AccessoriesContainer;
import io.wispforest.accessories.api.DropRule;
import io.wispforest.accessories.api.events.OnDropCallback;
import io.wispforest.accessories.api.slot.SlotBasedPredicate;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccessoriesPlus implements ModInitializer {
    public static final String MOD_ID = "accessories_plus";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    public static final class_2960 UNLOCK_SOUND_ID = class_2960.method_60655(MOD_ID, "unlock");
    public static class_3414 UNLOCK_SOUND;

    /**
     * SLOT_ITEMS gives the item id fragment and ACCESSORY_SLOTS the container name at the same
     * index; for example index 0 pairs item "extra_head_slot" with container "hat". The
     * registration loop reads ACCESSORY_SLOTS[i] for every SLOT_ITEMS index, so ACCESSORY_SLOTS
     * must be at least as long.
     */
    public static final String[] SLOT_ITEMS = {"head", "feet", "hands", "charm", "belt", "ring", "cape", "back", "bracelet", "necklace", "body", "face", "ankle"};
    public static final String[] ACCESSORY_SLOTS = {"hat", "shoes", "hand", "charm", "belt", "ring", "cape", "back", "wrist", "necklace", "body", "face", "anklet"};
    /**
     * COSMETIC_EQUIPMENT[i] is the equipment slot an armor item must report to fit container
     * "cosmetic_" + COSMETIC_NAMES[i], so both arrays must keep the same order.
     */
    private static final class_1304[] COSMETIC_EQUIPMENT = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};
    private static final String[] COSMETIC_NAMES = {"helmet", "chestplate", "leggings", "boots"};
    /**
     * Entries stay null until onInitialize fills them; the creative tab's entries lambda reads
     * them.
     */
    public static final ItemImpl[] ITEMS = new ItemImpl[SLOT_ITEMS.length];
    public static final ItemImpl[] COSMETIC_ITEMS = new ItemImpl[COSMETIC_NAMES.length];
    public static class_1792 CURIOUS_BASE_ITEM;
    public static class_1761 ITEM_GROUP;

    @Override
    public void onInitialize() {
        // The returned value is discarded, so this call only touches the config holder before the
        // registrations below read it.
        AccessoriesPlusConfigAccess.CONFIG.playUnlockSound();

        AdminCommands.register();
        // playSuccessSound checks UNLOCK_SOUND for null, so nothing plays if it runs before this
        // assignment.
        UNLOCK_SOUND = class_2378.method_10230(class_7923.field_41172, UNLOCK_SOUND_ID, class_3414.method_47908(UNLOCK_SOUND_ID));

        // The base item is registered before the tab, whose icon and first entry read
        // CURIOUS_BASE_ITEM.
        CURIOUS_BASE_ITEM = class_2378.method_10230(
                class_7923.field_41178,
                class_2960.method_60655(MOD_ID, "extra_curio_slot"),
                new CraftingIngredientItem(new class_1792.class_1793().method_7889(16))
        );

        registerCosmeticPredicates();
        registerCosmeticDeathRule();

        for (int i = 0; i < SLOT_ITEMS.length; i++) {
            String itemKey = SLOT_ITEMS[i];
            String itemPath = "extra_" + itemKey + "_slot";
            // For i = 0 this registers "accessories_plus:extra_head_slot" unlocking container
            // "hat"; the null equipment slot marks it as a regular, limited item.
            ITEMS[i] = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, itemPath),
                    new ItemImpl(new class_1792.class_1793().method_7889(16), itemPath, ACCESSORY_SLOTS[i], null));
        }

        for (int i = 0; i < COSMETIC_NAMES.length; i++) {
            String itemPath = "cosmetic_" + COSMETIC_NAMES[i] + "_slot";
            String accessorySlot = "cosmetic_" + COSMETIC_NAMES[i];
            // For i = 3 this registers "cosmetic_boots_slot" targeting container "cosmetic_boots"
            // with COSMETIC_EQUIPMENT[3] as its armor slot.
            COSMETIC_ITEMS[i] = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, itemPath),
                    new ItemImpl(new class_1792.class_1793().method_7889(16), itemPath, accessorySlot, COSMETIC_EQUIPMENT[i]));
        }

        // The entries lambda runs when the tab is built, after both arrays are filled; it lists
        // the base item, then the extra-slot items, then the cosmetic items.
        ITEM_GROUP = class_2378.method_10230(
                class_7923.field_44687,
                class_2960.method_60655(MOD_ID, "creative_tab"),
                FabricItemGroup.builder()
                        .method_47321(class_2561.method_43471("itemGroup.accessories_plus.creative_tab"))
                        .method_47320(() -> new class_1799(CURIOUS_BASE_ITEM))
                        .method_47317((context, entries) -> {
                            entries.method_45421(CURIOUS_BASE_ITEM);
                            for (ItemImpl item : ITEMS) {
                                entries.method_45421(item);
                            }
                            for (ItemImpl item : COSMETIC_ITEMS) {
                                entries.method_45421(item);
                            }
                        })
                        .method_47324()
        );
    }

    /**
     * Each predicate id is named after its container, e.g. "accessories_plus:cosmetic_helmet", and
     * accepts an item only if it is a class_1738 whose method_7685 equals the paired equipment
     * slot; equipmentSlot is captured fresh on each iteration.
     */
    private static void registerCosmeticPredicates() {
        for (int i = 0; i < COSMETIC_NAMES.length; i++) {
            String slotName = "cosmetic_" + COSMETIC_NAMES[i];
            class_1304 equipmentSlot = COSMETIC_EQUIPMENT[i];
            AccessoriesAPI.registerPredicate(class_2960.method_60655(MOD_ID, slotName), SlotBasedPredicate.ofItem(item ->
                    item instanceof class_1738 armor && armor.method_7685() == equipmentSlot));
        }
    }

    private static void registerCosmeticDeathRule() {
        // Non-cosmetic slots get the incoming rule back unchanged; cosmetic slots get KEEP or
        // DEFAULT from config, replacing whatever rule arrived.
        OnDropCallback.EVENT.register((OnDropCallback) (dropRule, stack, reference, damageSource) -> {
            if (!isCosmeticSlot(reference.slotName())) {
                return dropRule;
            }

            return AccessoriesPlusConfigAccess.CONFIG.keepCosmeticSlotsOnDeath() ? DropRule.KEEP : DropRule.DEFAULT;
        });
    }

    /**
     * Needs an exact match with "cosmetic_" + name; a null name gives false because equals(null)
     * is false.
     */
    public static boolean isCosmeticSlot(String name) {
        for (String cosmeticName : COSMETIC_NAMES) {
            if (("cosmetic_" + cosmeticName).equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Namespace and full path must both match: "accessories_plus:cosmetic_boots_slot" gives true,
     * while "accessories_plus:cosmetic_boots" gives false.
     */
    public static boolean isCosmeticUnlockItem(class_1799 stack) {
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        if (!MOD_ID.equals(id.method_12836())) {
            return false;
        }

        for (String cosmeticName : COSMETIC_NAMES) {
            if (("cosmetic_" + cosmeticName + "_slot").equals(id.method_12832())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the prefix and suffix are tested, so "extra_curio_slot", the base ingredient, also
     * counts as an extra-slot item.
     */
    public static boolean isExtraSlotItem(class_1799 stack) {
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        return MOD_ID.equals(id.method_12836())
                && id.method_12832().startsWith("extra_")
                && id.method_12832().endsWith("_slot");
    }

    /**
     * Returns null for any equipment slot not in COSMETIC_EQUIPMENT, so callers must handle null.
     */
    public static String cosmeticSlotFor(class_1304 equipmentSlot) {
        for (int i = 0; i < COSMETIC_EQUIPMENT.length; i++) {
            if (COSMETIC_EQUIPMENT[i] == equipmentSlot) {
                return "cosmetic_" + COSMETIC_NAMES[i];
            }
        }
        return null;
    }

    public static boolean isMatchingCosmeticArmor(class_1799 stack, class_1304 equipmentSlot) {
        return stack.method_7909() instanceof class_1738 armor && armor.method_7685() == equipmentSlot;
    }

    /**
     * Expects container names from ACCESSORY_SLOTS, not item keys; any other name, cosmetic ones
     * included, falls through to 99.
     */
    public static int getSlotLimit(String slotName) {
        AccessoriesPlusConfig.SlotLimits limits = AccessoriesPlusConfigAccess.CONFIG.slotLimits;
        return switch (slotName) {
            case "hat" -> limits.hat();
            case "shoes" -> limits.shoes();
            case "hand" -> limits.hand();
            case "charm" -> limits.charm();
            case "belt" -> limits.belt();
            case "ring" -> limits.ring();
            case "cape" -> limits.cape();
            case "back" -> limits.back();
            case "wrist" -> limits.wrist();
            case "necklace" -> limits.necklace();
            case "body" -> limits.body();
            case "face" -> limits.face();
            case "anklet" -> limits.anklet();
            default -> 99;
        };
    }

    public static int countUnlockModifiers(AccessoriesContainer container, String slotName) {
        return getUnlockModifierIds(container, slotName).size();
    }

    /**
     * Collects mod-namespace modifier ids that count as unlocks: any path starting "slot_", or
     * "<slot>_" followed by digits. For "ring", "ring_1" and "ring_12" count, but "ring_unlock"
     * and "rings_1" do not, so the cosmetic "_unlock" ids never count here.
     */
    public static List<class_2960> getUnlockModifierIds(AccessoriesContainer container, String slotName) {
        List<class_2960> ids = new ArrayList<>();
        String prefix = slotName + "_";

        for (class_2960 id : container.getModifiers().keySet()) {
            if (!MOD_ID.equals(id.method_12836())) {
                continue;
            }

            String path = id.method_12832();
            if (path.startsWith("slot_")) {
                ids.add(id);
            } else if (isNumberedModifier(path, prefix) || "cape".equals(slotName) && isNumberedModifier(path, "back_")) {
                ids.add(id);
            }
        }

        return ids;
    }

    /**
     * At least one digit must follow the prefix, so a bare "ring_" fails because the empty
     * remainder does not match [0-9]+.
     */
    private static boolean isNumberedModifier(String path, String prefix) {
        return path.startsWith(prefix) && path.substring(prefix.length()).matches("[0-9]+");
    }

    /**
     * Probes indexes from 1 upward and returns the first id not already present. With "ring_1" and
     * "ring_3" present it returns "ring_2", so gaps are reused. Only exact ids are checked, so
     * "back_<n>" ids counted for cape never block "cape_<n>".
     */
    public static class_2960 nextModifierId(AccessoriesContainer container, String slotName) {
        int index = 1;
        class_2960 id;
        do {
            id = class_2960.method_60655(MOD_ID, slotName + "_" + index++);
        } while (container.getModifiers().containsKey(id));

        return id;
    }

    /**
     * Clamps the configured volume into [0, 1]; for example 1.5 becomes 1.0 and -0.2 becomes 0.0.
     */
    private static float configuredSoundVolume() {
        return class_3532.method_15363(AccessoriesPlusConfigAccess.CONFIG.unlockSoundVolume(), 0.0F, 1.0F);
    }

    private static void playSuccessSound(class_3222 player) {
        if (AccessoriesPlusConfigAccess.CONFIG.playUnlockSound() && UNLOCK_SOUND != null) {
            player.method_17356(UNLOCK_SOUND, class_3419.field_15248, configuredSoundVolume(), 1.0F);
        }
    }

    /**
     * Uses a built-in sound at pitch 0.6. It is gated by the same config flag as the success sound
     * but does not depend on UNLOCK_SOUND.
     */
    private static void playBlockedSound(class_3222 player) {
        if (AccessoriesPlusConfigAccess.CONFIG.playUnlockSound()) {
            player.method_17356(class_3417.field_14624.comp_349(), class_3419.field_15248, configuredSoundVolume(), 0.6F);
        }
    }

    private static void sendFeedback(class_3222 player, class_2561 message) {
        player.method_7353(message, true);
    }

    private static void showParticles(class_3222 player) {
        // Particles spawn only when the player's world is a class_3218. Eight of them are centred
        // one block above the player's position, with spread 0.35/0.5/0.35 and speed 0.05.
        if (player.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_11211, player.method_23317(), player.method_23318() + 1.0D, player.method_23321(), 8, 0.35D, 0.5D, 0.35D, 0.05D);
        }
    }

    /**
     * Has no use behaviour of its own and only adds one formatted tooltip line.
     */
    private static final class CraftingIngredientItem extends class_1792 {
        private CraftingIngredientItem(class_1792.class_1793 settings) {
            super(settings);
        }

        @Override
        public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
            tooltip.add(class_2561.method_43471("item.accessories_plus.extra_curio_slot.tooltip").method_27692(class_124.field_1080));
        }
    }

    /**
     * One instance exists per unlockable slot. A null cosmeticEquipmentSlot marks a regular extra
     * slot with a limit, and a non-null one marks a one-time cosmetic unlock; method_7836 branches
     * on it.
     */
    public static class ItemImpl extends class_1792 {
        private final String itemPath;
        private final String accessorySlot;
        private final class_1304 cosmeticEquipmentSlot;

        public ItemImpl(class_1792.class_1793 settings, String itemPath, String accessorySlot, class_1304 cosmeticEquipmentSlot) {
            super(settings);
            this.itemPath = itemPath;
            this.accessorySlot = accessorySlot;
            this.cosmeticEquipmentSlot = cosmeticEquipmentSlot;
        }

        @Override
        public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
            // The key comes from itemPath, e.g. "item.accessories_plus.extra_ring_slot.tooltip".
            // The limit line shows the config value from getSlotLimit, not the per-player maximum
            // that unlockRegular enforces.
            tooltip.add(class_2561.method_43471(itemTranslationKey() + ".tooltip").method_27692(class_124.field_1080));
            if (cosmeticEquipmentSlot == null) {
                tooltip.add(class_2561.method_43469("tooltip.accessories_plus.limit", AccessoriesPlus.getSlotLimit(accessorySlot))
                        .method_27692(class_124.field_1063));
            }
        }

        @Override
        public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
            class_1799 stack = player.method_5998(hand);
            // When world.field_9236 is set, this returns success with no state change; unlocking
            // only proceeds for a class_3222 player.
            if (world.field_9236) {
                return class_1271.method_22427(stack);
            }
            if (!(player instanceof class_3222 serverPlayer)) {
                return class_1271.method_22431(stack);
            }

            // Only cosmetic items face the enable check; regular items skip it.
            if (cosmeticEquipmentSlot != null && !AccessoriesPlusConfigAccess.CONFIG.enableCosmeticSlots()) {
                return failWithMessage(serverPlayer, stack, "message.accessories_plus.cosmetic_disabled");
            }

            if (cosmeticEquipmentSlot != null) {
                return unlockCosmeticSafely(serverPlayer, stack);
            }

            // Any Throwable during lookup or unlocking is logged and reported as slot_missing. If
            // it is thrown before method_7934, the stack is left unconsumed.
            try {
                AccessoriesCapability capability = AccessoriesCapability.get(player);
                if (capability == null) {
                    return failWithMessage(serverPlayer, stack, "message.accessories_plus.slot_missing");
                }

                // Containers are keyed by slot name; a name missing from the map yields null and a
                // failure message.
                AccessoriesContainer container = capability.getContainers().get(accessorySlot);
                if (container == null) {
                    LOGGER.warn("Could not unlock missing Accessories slot {}", accessorySlot);
                    return failWithMessage(serverPlayer, stack, "message.accessories_plus.slot_missing");
                }

                return unlockRegular(serverPlayer, stack, capability, container);
            } catch (Throwable error) {
                LOGGER.error("Could not unlock slot {}", accessorySlot, error);
                return failWithMessage(serverPlayer, stack, "message.accessories_plus.slot_missing");
            }
        }

        private class_1271<class_1799> unlockRegular(class_3222 player, class_1799 stack, AccessoriesCapability capability, AccessoriesContainer container) {
            // The limit comes from AdminCommands.getEffectiveMax. With 2 counted unlocks and a
            // limit of 2 the use fails; with 1 it adds a modifier and reports 2 of 2.
            int currentCount = countUnlockModifiers(container, accessorySlot);
            int limit = AdminCommands.getEffectiveMax(player, accessorySlot);
            if (currentCount >= limit) {
                return failWithMessage(player, stack, class_2561.method_43469("message.accessories_plus.limit_reached", slotName(), currentCount, limit)
                        .method_27692(class_124.field_1061));
            }

            // The modifier has amount 1.0 and operation field_6328. Its "<slot>_<n>" id from
            // nextModifierId means the next countUnlockModifiers call counts it.
            container.addPersistentModifier(new class_1322(
                    nextModifierId(container, accessorySlot),
                    1.0D,
                    class_1322.class_1323.field_6328
            ));
            // Containers are refreshed right after the modifier is added. The stack shrinks only
            // once every earlier step has succeeded, so an early failure leaves the item in hand.
            capability.updateContainers();
            stack.method_7934(1);

            // The displayed count is the pre-add count plus one rather than a recount.
            int unlockedCount = currentCount + 1;
            playSuccessSound(player);
            showParticles(player);
            sendFeedback(player, class_2561.method_43469("message.accessories_plus.unlocked", itemName(), unlockedCount, limit));
            return class_1271.method_22427(stack);
        }

        /**
         * Repeats the regular lookups but wraps the failure message in a second try, so an
         * exception while giving feedback still yields a fail result with the stack unchanged.
         */
        private class_1271<class_1799> unlockCosmeticSafely(class_3222 player, class_1799 stack) {
            try {
                AccessoriesCapability capability = AccessoriesCapability.get(player);
                if (capability == null) {
                    return failWithMessage(player, stack, "message.accessories_plus.slot_missing");
                }

                AccessoriesContainer container = capability.getContainers().get(accessorySlot);
                if (container == null) {
                    LOGGER.warn("Could not unlock missing Accessories slot {}", accessorySlot);
                    return failWithMessage(player, stack, "message.accessories_plus.slot_missing");
                }

                return unlockCosmetic(player, stack, capability, container);
            } catch (Throwable error) {
                LOGGER.error("Cosmetic unlock failed for item path '{}' in slot '{}' with stack {}", itemPath, accessorySlot, stack, error);
                try {
                    return failWithMessage(player, stack, "message.accessories_plus.slot_missing");
                } catch (Throwable feedbackError) {
                    LOGGER.error("Could not send cosmetic unlock failure feedback for item path '{}' in slot '{}'", itemPath, accessorySlot, feedbackError);
                    return class_1271.method_22431(stack);
                }
            }
        }

        private class_1271<class_1799> unlockCosmetic(class_3222 player, class_1799 stack, AccessoriesCapability capability, AccessoriesContainer container) {
            // Each cosmetic container has one fixed id, e.g.
            // "accessories_plus:cosmetic_helmet_unlock", which limits it to a single unlock.
            class_2960 unlockId = class_2960.method_60655(MOD_ID, accessorySlot + "_unlock");
            // The slot counts as owned if the container already has a size above zero from any
            // source, or already carries this modifier.
            if (container.getSize() > 0 || container.hasModifier(unlockId)) {
                return failWithMessage(player, stack, class_2561.method_43469("message.accessories_plus.cosmetic_owned", itemName())
                        .method_27692(class_124.field_1061));
            }

            container.addPersistentModifier(new class_1322(
                    unlockId,
                    1.0D,
                    class_1322.class_1323.field_6328
            ));
            capability.updateContainers();
            stack.method_7934(1);

            playSuccessSound(player);
            showParticles(player);
            sendFeedback(player, class_2561.method_43469("message.accessories_plus.unlocked_cosmetic", itemName()));
            return class_1271.method_22427(stack);
        }

        /**
         * Wraps the key in translatable text formatted with class_124.field_1061. Like the
         * overload below, it plays the blocked sound and returns a fail result holding the
         * unchanged stack.
         */
        private class_1271<class_1799> failWithMessage(class_3222 player, class_1799 stack, String key) {
            playBlockedSound(player);
            sendFeedback(player, class_2561.method_43471(key).method_27692(class_124.field_1061));
            return class_1271.method_22431(stack);
        }

        private class_1271<class_1799> failWithMessage(class_3222 player, class_1799 stack, class_2561 message) {
            playBlockedSound(player);
            sendFeedback(player, message);
            return class_1271.method_22431(stack);
        }

        /**
         * Builds "accessories.slot.<accessorySlot>", e.g. "accessories.slot.ring", for the
         * limit-reached message.
         */
        private class_2561 slotName() {
            return class_2561.method_43471("accessories.slot." + accessorySlot);
        }

        private class_2561 itemName() {
            return class_2561.method_43471(itemTranslationKey());
        }

        /**
         * Gives e.g. "item.accessories_plus.extra_ring_slot"; both itemName and the tooltip key
         * build on it.
         */
        private String itemTranslationKey() {
            return "item." + AccessoriesPlus.MOD_ID + "." + itemPath;
        }
    }
}
