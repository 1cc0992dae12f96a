// Stand-in for Minecraft 1.21.1's SoundEvents (intermediary name), the vanilla sound the mod plays on a refused use.
package net.minecraft;

public final class class_3417 {
    public static final class_6880<class_3414> field_14624 =
            new class_6880<>(class_3414.method_47908(class_2960.method_60655("minecraft", "block.note_block.bass")));

    private class_3417() {
    }
}
