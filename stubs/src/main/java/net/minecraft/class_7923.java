// Stand-in for Minecraft 1.21.1's Registries (intermediary name), the sound, item and item group registries.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_3414> field_41172 = new class_2378<>(null);
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_2960.method_60655("minecraft", "air"));
    public static final class_2378<class_1761> field_44687 = new class_2378<>(null);

    private class_7923() {
    }
}
