// Stand-in for Minecraft 1.21.1's NbtCompound (intermediary name), named integers and nested compounds.
package net.minecraft;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds only ints and compounds, while the game's compound holds every NBT type.
 */
public class class_2487 implements Serializable {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public void method_10569(String key, int value) {
        entries.put(key, value);
    }

    public void method_10566(String key, class_2487 value) {
        entries.put(key, value);
    }

    public int method_10550(String key) {
        return entries.get(key) instanceof Integer value ? value : 0;
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 value ? value : new class_2487();
    }

    public Set<String> method_10541() {
        return entries.keySet();
    }
}
