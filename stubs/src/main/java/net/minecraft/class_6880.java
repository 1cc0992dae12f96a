// Stand-in for Minecraft 1.21.1's RegistryEntry (intermediary name), a reference to a registered value.
package net.minecraft;

public record class_6880<T>(T comp_349) {
}
