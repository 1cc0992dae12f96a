// Stand-in for Minecraft 1.21.1's PlayerEntity (intermediary name), hands, inventory, dropped items and the messages it is sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1657 extends class_1309 {
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    private final class_1661 inventory = new class_1661();
    public final List<class_1799> dropped = new ArrayList<>();
    /** Chat lines and, with overlay set, action-bar lines, in the order they were sent. */
    public final List<class_2561> messages = new ArrayList<>();

    public class_1657(class_1937 world, String name) {
        super(world, name);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands.getOrDefault(hand, class_1799.field_8037);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        hands.put(hand, stack);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public void method_7328(class_1799 stack, boolean retainOwnership) {
        dropped.add(stack.method_7972());
        stack.method_7939(0);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }
}
