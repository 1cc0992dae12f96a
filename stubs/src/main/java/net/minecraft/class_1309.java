// Stand-in for Minecraft 1.21.1's LivingEntity (intermediary name), name, id, world, position and equipped armor.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/**
 * Any entity gets a name-based id here, whereas the game gives non-player entities random ones,
 * and the position getters return a fixed 0, 64, 0.
 */
public class class_1309 {
    private final class_1937 world;
    private final String name;
    private final UUID uuid;
    public final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);

    public class_1309(class_1937 world, String name) {
        this.world = world;
        this.name = name;
        // Offline-mode ids: the same name gives the same id at every start.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public class_1937 method_37908() {
        return world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public MinecraftServer method_5682() {
        return world instanceof class_3218 serverWorld ? serverWorld.server : null;
    }

    public double method_23317() {
        return 0.0D;
    }

    public double method_23318() {
        return 64.0D;
    }

    public double method_23321() {
        return 0.0D;
    }
}
