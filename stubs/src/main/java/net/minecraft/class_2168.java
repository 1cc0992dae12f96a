// Stand-in for Minecraft 1.21.1's ServerCommandSource (intermediary name), who runs a command, at what permission level, and the feedback and errors sent back.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final int level;
    public final List<class_2561> feedback = new ArrayList<>();
    public final List<class_2561> errors = new ArrayList<>();

    public class_2168(MinecraftServer server, int level) {
        this.server = server;
        this.level = level;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        this.feedback.add(feedback.get());
    }

    public void method_9213(class_2561 error) {
        errors.add(error);
    }

    public MinecraftServer method_9211() {
        return server;
    }
}
