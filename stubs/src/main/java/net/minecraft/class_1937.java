// Stand-in for Minecraft 1.21.1's World (intermediary name), client or server side, with its registries.
package net.minecraft;

public class class_1937 {
    public final boolean field_9236;

    public class_1937(boolean client) {
        this.field_9236 = client;
    }

    public class_7225.class_7874 method_30349() {
        return class_7225.class_7874.field_40950;
    }
}
