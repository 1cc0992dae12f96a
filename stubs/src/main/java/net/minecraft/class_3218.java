// Stand-in for Minecraft 1.21.1's ServerWorld (intermediary name), a server world with persistent state and the particles spawned in it.
package net.minecraft;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public final MinecraftServer server;
    private final class_26 persistentState;
    /** Each spawn as "particle count x y z". */
    public final List<String> particles = new ArrayList<>();

    public class_3218(MinecraftServer server, Path dataDir) {
        super(false);
        this.server = server;
        this.persistentState = new class_26(dataDir, method_30349());
    }

    public class_26 method_17983() {
        return persistentState;
    }

    public int method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(particle.name() + " " + count + " " + x + " " + y + " " + z);
        return count;
    }
}
