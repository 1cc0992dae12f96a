/*
 * Decides whether an extra-slot item's slot is switched on in the config and whether its crafting
 * is blocked. The item's slot name is read reflectively from a private field found once when the
 * class loads. isEnabled maps a slot name to its config toggle; isDisabled and switchedOff are
 * built on it.
 */
package io.github.zalvitor.accessories_plus;

public final class SlotToggleGate {
    private static final java.lang.reflect.Field SLOT_FIELD;
    // Looked up reflectively; stays null when the item class or its field cannot be found.
    static {
        java.lang.reflect.Field f = null;
        try {
            f = Class.forName("io.github.zalvitor.accessories_plus.AccessoriesPlus$ItemImpl")
                    .getDeclaredField("accessorySlot");
            f.setAccessible(true);
        } catch (Throwable t) {
        }
        SLOT_FIELD = f;
    }
    private SlotToggleGate() {
    }

    /**
     * Anything that is not an instance of the reflected class, or any case where the field could
     * not be found, counts as enabled. A read failure is logged and also counts as enabled; a null
     * slot value falls into that path, because a switch on a null String throws.
     */
    public static boolean isDisabled(Object item) {
        if (SLOT_FIELD == null || item == null || !SLOT_FIELD.getDeclaringClass().isInstance(item)) {
            return false;
        }
        try {
            return !isEnabled((String) SLOT_FIELD.get(item));
        } catch (Throwable t) {
            log("could not read slot switch: " + t);
            return false;
        }
    }

    public static void log(String s) {
        System.out.println("[Accessories Plus] " + s);
    }

    /**
     * Builds a comma-separated list of switched-off slots, "none" when all are on, or an error
     * string as soon as a toggle lookup throws.
     */
    public static String switchedOff() {
        StringBuilder sb = new StringBuilder();
        for (String s : new String[]{"hat", "shoes", "hand", "charm", "belt", "ring", "cape",
                "back", "wrist", "necklace", "body", "face", "anklet"}) {
            try {
                if (!isEnabled(s)) sb.append(sb.length() == 0 ? "" : ", ").append(s);
            } catch (Throwable t) {
                return "error: " + t;
            }
        }
        return sb.length() == 0 ? "none" : sb.toString();
    }

    /**
     * Matches by class name, so only nested classes of AccessoriesPlus qualify.
     */
    public static boolean isExtraSlotItem(Object item) {
        return item != null
                && item.getClass().getName().startsWith("io.github.zalvitor.accessories_plus.AccessoriesPlus$");
    }

    /**
     * Crafting is blocked when extra-slot recipes are turned off in the config, or when this
     * item's own slot is switched off.
     */
    public static boolean blocksCrafting(Object item) {
        return isExtraSlotItem(item)
                && (!AccessoriesPlusConfigAccess.CONFIG.enableExtraSlotRecipes()
                    || isDisabled(item));
    }

    /**
     * Names not in the list count as enabled.
     */
    public static boolean isEnabled(String slot) {
        var toggles = AccessoriesPlusConfigAccess.CONFIG.slotToggles;
        switch (slot) {
            case "hat": return toggles.hat();
            case "shoes": return toggles.shoes();
            case "hand": return toggles.hand();
            case "charm": return toggles.charm();
            case "belt": return toggles.belt();
            case "ring": return toggles.ring();
            case "cape": return toggles.cape();
            case "back": return toggles.back();
            case "wrist": return toggles.wrist();
            case "necklace": return toggles.necklace();
            case "body": return toggles.body();
            case "face": return toggles.face();
            case "anklet": return toggles.anklet();
            default: return true;
        }
    }
}
