// Stand-in for the Minecraft dedicated server's main: a world with the players named on the command
// line, a console that reads typed commands at permission level 4, prints their feedback and errors,
// and saves the world on "stop" or at the end of input. The world folder is -Dworld (default "world").
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_2561;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        MinecraftServer server = new MinecraftServer(Path.of(System.getProperty("world", "world")), List.of(args));
        class_2168 console = new class_2168(server, 4);
        System.out.println("Done! Players: " + String.join(", ", args) + ". Type a command, or stop.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.strip().equals("stop"); line = in.readLine()) {
            if (!line.isBlank()) {
                server.method_3734().method_44252(console, line.strip());
                console.feedback.forEach(text -> System.out.println(text.getString()));
                console.errors.forEach(text -> System.out.println("Error: " + text.getString()));
                console.feedback.clear();
                console.errors.clear();
            }
        }
        server.save();
        System.out.println("Saved the world.");
    }
}
