// Stand-in for Minecraft's server: an overworld whose persistent state lives in the world folder, the
// players on it and its command manager.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class MinecraftServer {
    public final List<class_3222> players = new ArrayList<>();
    private final class_3218 overworld;
    private final class_2170 commandManager = new class_2170(class_2170.class_5364.field_25421);

    public MinecraftServer(Path worldDir, List<String> playerNames) {
        this.overworld = new class_3218(this, worldDir.resolve("data"));
        for (String name : playerNames) {
            players.add(new class_3222(overworld, name));
        }
    }

    public class_3218 method_30002() {
        return overworld;
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    public void save() {
        overworld.method_17983().method_125();
    }
}
