// Stand-in for Minecraft 1.21.1's DataFixTypes (intermediary name), the kind of data a saved state holds.
package net.minecraft;

public enum class_4284 {
    field_45077
}
