// Stand-in for Minecraft 1.21.1's TypedActionResult (intermediary name), whether an action succeeded, and the stack it leaves.
package net.minecraft;

public record class_1271<T>(boolean success, T value) {
    public static <T> class_1271<T> method_22427(T value) {
        return new class_1271<>(true, value);
    }

    public static <T> class_1271<T> method_22431(T value) {
        return new class_1271<>(false, value);
    }
}
