// Stand-in for Minecraft 1.21.1's DamageSource (intermediary name), what killed an entity.
package net.minecraft;

public record class_1282(String name) {
}
