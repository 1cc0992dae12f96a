// Stand-in for Minecraft 1.21.1's ParticleTypes (intermediary name), the particle the mod spawns.
package net.minecraft;

public final class class_2398 {
    public static final class_2394 field_11211 = new class_2394("minecraft:happy_villager");

    private class_2398() {
    }
}
