// Stand-in for Minecraft 1.21.1's ServerPlayerEntity (intermediary name), a player on the server, with the sounds played to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3222 extends class_1657 {
    /** Each sound as "id volume pitch". */
    public final List<String> sounds = new ArrayList<>();

    public class_3222(class_3218 world, String name) {
        super(world, name);
    }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound.id() + " " + volume + " " + pitch);
    }
}
