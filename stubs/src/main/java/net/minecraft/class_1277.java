// Stand-in for Minecraft 1.21.1's SimpleInventory (intermediary name), a fixed number of stacks.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reading a slot outside the size throws here; SimpleInventory returns the empty stack instead.
 */
public class class_1277 {
    private final List<class_1799> stacks;

    public class_1277(int size) {
        stacks = new ArrayList<>(Collections.nCopies(size, class_1799.field_8037));
    }

    public int method_5439() {
        return stacks.size();
    }

    public class_1799 method_5438(int slot) {
        return stacks.get(slot);
    }

    public class_1799 method_5441(int slot) {
        return stacks.set(slot, class_1799.field_8037);
    }

    public void method_5447(int slot, class_1799 stack) {
        stacks.set(slot, stack);
    }
}
