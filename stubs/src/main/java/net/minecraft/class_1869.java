// Stand-in for Minecraft 1.21.1's ShapedRecipe (intermediary name), a grid of items, row by row, and its result.
package net.minecraft;

import java.util.List;

public class class_1869 {
    private final List<class_1792> pattern;
    private final class_1799 result;

    /** A null entry in the pattern stands for an empty cell. */
    public class_1869(List<class_1792> pattern, class_1799 result) {
        this.pattern = pattern;
        this.result = result;
    }

    public boolean method_17728(class_9694 input, class_1937 world) {
        if (input.stacks().size() != pattern.size()) {
            return false;
        }
        for (int i = 0; i < pattern.size(); i++) {
            class_1799 stack = input.stacks().get(i);
            if (stack.method_7960() ? pattern.get(i) != null : stack.method_7909() != pattern.get(i)) {
                return false;
            }
        }
        return true;
    }

    public class_1799 method_8110(class_7225.class_7874 registries) {
        return result.method_7972();
    }
}
