// Stand-in for Minecraft 1.21.1's ParticleEffect (intermediary name), a particle by name.
package net.minecraft;

public record class_2394(String name) {
}
