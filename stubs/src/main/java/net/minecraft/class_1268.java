// Stand-in for Minecraft 1.21.1's Hand (intermediary name), the hand a player uses an item with.
package net.minecraft;

public enum class_1268 {
    field_5808, field_5810
}
