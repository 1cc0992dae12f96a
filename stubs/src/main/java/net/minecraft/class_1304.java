// Stand-in for Minecraft 1.21.1's EquipmentSlot (intermediary name), the four armor pieces.
package net.minecraft;

public enum class_1304 {
    field_6169, field_6174, field_6172, field_6166
}
