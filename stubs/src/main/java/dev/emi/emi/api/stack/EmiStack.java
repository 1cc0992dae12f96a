// Stand-in for EMI's EmiStack: an item stack shown in EMI.
package dev.emi.emi.api.stack;

import net.minecraft.class_1799;

public final class EmiStack {
    private final class_1799 stack;

    private EmiStack(class_1799 stack) {
        this.stack = stack;
    }

    public static EmiStack of(class_1799 stack) {
        return new EmiStack(stack);
    }

    public class_1799 getItemStack() {
        return stack;
    }
}
