// Stand-in for Minecraft 1.21.1's PersistentStateManager (intermediary name), states by name, saved as files in the world's data folder.
package net.minecraft;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_26 {
    private final Path dataDir;
    private final class_7225.class_7874 registries;
    private final Map<String, class_18> loaded = new LinkedHashMap<>();

    public class_26(Path dataDir, class_7225.class_7874 registries) {
        this.dataDir = dataDir;
        this.registries = registries;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        return (T) loaded.computeIfAbsent(id, key -> {
            Path file = dataDir.resolve(key + ".dat");
            if (!Files.exists(file)) {
                return type.constructor().get();
            }
            // A read failure throws here, while the game logs it and makes a fresh state.
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
                return type.deserializer().apply(((class_2487) in.readObject()).method_10562("data"), registries);
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Could not read " + file, e);
            }
        });
    }

    /** Writes every state marked dirty. */
    public void method_125() {
        loaded.forEach((id, state) -> {
            if (!state.method_79()) {
                return;
            }
            class_2487 root = new class_2487();
            root.method_10566("data", state.method_75(new class_2487(), registries));
            try {
                Files.createDirectories(dataDir);
                // The file is written by Java serialization, not as compressed NBT. A failed write
                // throws and stops the loop, while the game logs it and moves on.
                try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(dataDir.resolve(id + ".dat")))) {
                    out.writeObject(root);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            state.method_78(false);
        });
    }
}
