// Stand-in for Minecraft 1.21.1's RegistryWrapper (intermediary name), the registry lookup handed to saving and recipes.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
        class_7874 field_40950 = new class_7874() { };
    }
}
