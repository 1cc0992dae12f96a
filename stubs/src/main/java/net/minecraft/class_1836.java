// Stand-in for Minecraft 1.21.1's TooltipType (intermediary name), basic or advanced tooltips.
package net.minecraft;

public enum class_1836 {
    field_41070, field_41071
}
