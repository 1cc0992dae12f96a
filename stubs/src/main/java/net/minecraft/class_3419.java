// Stand-in for Minecraft 1.21.1's SoundCategory (intermediary name), the category a sound plays in.
package net.minecraft;

public enum class_3419 {
    field_15248
}
