// Stand-in for Minecraft 1.21.1's ArmorFeatureRenderer (intermediary name), draws each worn armor piece; what it was handed to draw is recorded.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_970 {
    public final List<class_1799> drawn = new ArrayList<>();

    public void method_4169(class_4587 matrices, class_4597 vertexConsumers, class_1309 entity, class_1304 slot, int light) {
        drawn.add(entity.method_6118(slot));
    }
}
