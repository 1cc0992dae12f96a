/*
 * Starts the loader's main in a separate JVM, with world and config folders under one temporary
 * directory, pipes console lines into it and checks the printed lines. A second call with the same
 * directory acts as a server restart, since saved caps and the config file are found again. The
 * first test traces one cap through three such runs.
 */
package io.github.zalvitor.accessories_plus;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Starts the stand-in dedicated server as the README does, in a JVM of its own, and types at its console. */
class ConsoleTest {
    private static String console(Path dir, String typed) throws Exception {
        return start(dir, typed, "Steve", "Alex");
    }

    /** Runs the loader stand-in's main with these arguments, as the README does, and answers what it printed. */
    static String start(Path dir, String typed, String... args) throws Exception {
        // Uses this JVM's java binary and classpath. The world and config properties are what tie
        // runs with the same directory together.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dworld=" + dir.resolve("world"), "-Dfabric.configDir=" + dir.resolve("config"),
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.api.FabricLoader"));
        command.addAll(List.of(args));
        // Standard error is merged, so errors are checked too. readAllBytes blocks until the child
        // closes its output, so scripts without a stop line end only if the child exits once input
        // ends.
        Process server = new ProcessBuilder(command).redirectErrorStream(true).start();
        server.getOutputStream().write(typed.getBytes(StandardCharsets.UTF_8));
        server.getOutputStream().close();
        String output = new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        server.waitFor();
        return output;
    }

    static void assertPrinted(String output, String... lines) {
        for (String line : lines) {
            // Each expected line must be followed by a line separator. The first get therefore
            // expects a trailing space where no personal override follows.
            assertTrue(output.contains(line + System.lineSeparator()), () -> "missing '" + line + "' in:\n" + output);
        }
    }

    @Test
    void capsSetAtTheConsoleAreInForceAfterARestart() throws Exception {
        Path dir = Files.createTempDirectory("server");
        assertPrinted(console(dir, "/accessoriesplus slots Steve get ring\n/accessoriesplus slots Steve get elbow\n/accessoriesplus max Steve set ring 2\nstop\n"),
                "Steve has 0 extra Ring slots (cap 99, config 99) ", "Error: Unknown slot: elbow", "Set the Ring cap of Steve to 2");
        // Second run: the cap of 2 saved by the first run is in force, add 5 is clamped to 2, and
        // reset returns to the config's 99 without touching Alex.
        assertPrinted(console(dir, "/accessoriesplus slots Steve get ring\n/accessoriesplus slots Steve add ring 5\n/accessoriesplus max Steve get ring\n"
                        + "/accessoriesplus max Steve reset ring\n/accessoriesplus max Alex get ring\n"),
                "Steve has 0 extra Ring slots (cap 2, config 99) personal override", "Added 2 extra Ring slots for Steve (now 2, was 0)",
                "Clamped to the cap of 2", "Ring cap of Steve: 2 (personal override)", "Reset the Ring cap of Steve to the config value 99",
                "Ring cap of Alex: 99 (from config)");
        assertPrinted(console(dir, "/accessoriesplus max Steve get ring\n"), "Ring cap of Steve: 99 (from config)");
    }

    @Test
    void anEditedConfigFileChangesLimitsAtTheNextStart() throws Exception {
        Path dir = Files.createTempDirectory("server");
        Files.createDirectories(dir.resolve("config"));
        // A face cap of 150 in the file reads as 99, hat 5 clamps add 9, and a switched-off ring
        // reads cap 0, config 0.
        Files.writeString(dir.resolve("config/accessories_plus.json5"),
                "{ slotLimits: { hat: 5, face: 150 }, slotToggles: { ring: false } }");
        assertPrinted(console(dir, "/accessoriesplus slots Steve get ring\n/accessoriesplus slots Steve add hat 9\n/accessoriesplus max Steve get face\n"),
                "Steve has 0 extra Ring slots (cap 0, config 0) ", "Added 5 extra Hat slots for Steve (now 5, was 0)",
                "Clamped to the cap of 5", "Face cap of Steve: 99 (from config)");
    }
}
