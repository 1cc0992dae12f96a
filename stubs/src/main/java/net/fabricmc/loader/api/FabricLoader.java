// Stand-in for Fabric Loader: reads fabric.mod.json, applies the mod's mixin configurations with the
// real Mixin library through a child-first class loader of its own, then creates each entrypoint class and
// calls it by key ("main" on a server; "main", then "client", on a client). The config folder is the
// setting -Dfabric.configDir (default "config"). Its main starts the stand-in dedicated server, or with a
// first argument --client the stand-in client.
package net.fabricmc.loader.api;

import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonElement;
import blue.endless.jankson.JsonObject;
import blue.endless.jankson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.MixinHostService;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Handles fabric.mod.json in a reduced form: only plain string entries are read, and all loader
 * state lives in one static instance that boot creates and later boots reuse.
 */
public final class FabricLoader {
    /** Classes the parent loads; everything else is read through the game loader and transformed. */
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.junit.", "org.opentest4j.",
            "org.apiguardian.", "org.spongepowered.", "org.objectweb.", "org.slf4j.", "blue.endless.", "com.google.",
            "net.fabricmc.loader.", "net.fabricmc.api.", "org.apache."};
    private static FabricLoader instance;

    private final EnvType side;
    private final ClassLoader gameLoader;
    private final List<Path> modRoots = new ArrayList<>();
    private final Map<String, List<String>> entrypoints = new HashMap<>();
    private final Map<String, Object> created = new HashMap<>();

    private FabricLoader(EnvType side, IMixinTransformer transformer) {
        this.side = side;
        this.gameLoader = new GameClassLoader(FabricLoader.class.getClassLoader(), transformer);
    }

    /**
     * Null until boot has run, whereas Fabric Loader's instance already exists by the time mods
     * are initialised.
     */
    public static FabricLoader getInstance() {
        return instance;
    }

    /** Loads the mods once per JVM (Mixin's state is global) and answers the game class loader. */
    public static synchronized ClassLoader boot(EnvType side) throws IOException {
        if (instance != null) {
            return instance.gameLoader;
        }
        ClassLoader app = FabricLoader.class.getClassLoader();
        MixinBootstrap.init();
        List<JsonObject> mods = new ArrayList<>();
        List<Path> roots = new ArrayList<>();
        for (URL url : Collections.list(app.getResources("fabric.mod.json"))) {
            roots.add(rootOf(url));
            try (InputStream in = url.openStream()) {
                JsonObject mod = Jankson.builder().build().load(in);
                mods.add(mod);
                // Each mixin entry must be a plain string here; Fabric Loader also accepts an
                // object naming a config and an environment.
                for (JsonElement config : (Iterable<JsonElement>) mod.get("mixins")) {
                    Mixins.addConfiguration(((JsonPrimitive) config).asString());
                }
            } catch (blue.endless.jankson.api.SyntaxError e) {
                throw new IOException("Bad fabric.mod.json at " + url, e);
            }
        }
        MixinEnvironment.getDefaultEnvironment().setSide(side == EnvType.CLIENT ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
        MixinHostService.enterDefaultPhase();
        instance = new FabricLoader(side, MixinHostService.createTransformer());
        instance.modRoots.addAll(roots);
        for (JsonObject mod : mods) {
            JsonObject points = mod.getObject("entrypoints");
            points.forEach((key, classes) -> {
                for (JsonElement name : (Iterable<JsonElement>) classes) {
                    // Only plain class names are accepted; Fabric Loader also takes objects with
                    // an adapter and a value, and Class::member references.
                    instance.entrypoints.computeIfAbsent(key, k -> new ArrayList<>()).add(((JsonPrimitive) name).asString());
                }
            });
        }
        instance.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        if (side == EnvType.CLIENT) {
            instance.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        }
        return instance.gameLoader;
    }

    private static Path rootOf(URL modJson) throws IOException {
        try {
            URI uri = modJson.toURI();
            if (uri.getScheme().equals("jar")) {
                String jar = uri.toString().substring(4, uri.toString().indexOf("!/"));
                return FileSystems.newFileSystem(Path.of(URI.create(jar))).getPath("/");
            }
            return Path.of(uri).getParent();
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
    }

    public EnvType getEnvironmentType() {
        return side;
    }

    public ClassLoader getGameClassLoader() {
        return gameLoader;
    }

    /**
     * Without the property, the folder is relative to the working directory, whereas Fabric Loader
     * uses the config folder under the game directory.
     */
    public Path getConfigDir() {
        return Path.of(System.getProperty("fabric.configDir", "config"));
    }

    /** One instance of each class named under the key, created through the game loader on first use. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (String name : entrypoints.getOrDefault(key, List.of())) {
            result.add(type.cast(created.computeIfAbsent(name, n -> {
                try {
                    return Class.forName(n, true, gameLoader).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    // Fabric Loader reports a failed entrypoint as an EntrypointException; this
                    // stub throws IllegalStateException instead.
                    throw new IllegalStateException("Could not create entrypoint " + n, e);
                }
            })));
        }
        return result;
    }

    /** The .json files in data/<namespace>/<folder>/ of every mod, as the game's resource manager lists them. */
    public List<Path> findData(String folder) {
        List<Path> files = new ArrayList<>();
        for (Path root : modRoots) {
            Path data = root.resolve("data");
            if (!Files.isDirectory(data)) {
                continue;
            }
            try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(data)) {
                for (Path namespace : namespaces) {
                    Path dir = namespace.resolve(folder);
                    if (Files.isDirectory(dir)) {
                        try (DirectoryStream<Path> jsons = Files.newDirectoryStream(dir, "*.json")) {
                            jsons.forEach(files::add);
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return files;
    }

    public static void main(String[] args) throws Exception {
        boolean client = args.length > 0 && args[0].equals("--client");
        ClassLoader game = boot(client ? EnvType.CLIENT : EnvType.SERVER);
        Thread.currentThread().setContextClassLoader(game);
        Class.forName(client ? "net.minecraft.client.main.Main" : "net.minecraft.server.Main", true, game).getMethod("main", String[].class)
                .invoke(null, (Object) (client ? Arrays.copyOfRange(args, 1, args.length) : args));
    }

    private static final class GameClassLoader extends ClassLoader {
        private final IMixinTransformer transformer;

        GameClassLoader(ClassLoader parent, IMixinTransformer transformer) {
            super("game", parent);
            this.transformer = transformer;
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            for (String prefix : PARENT_FIRST) {
                if (name.startsWith(prefix)) {
                    return super.loadClass(name, resolve);
                }
            }
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded == null) {
                    byte[] bytes;
                    try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                        // A class with no file may be one that Mixin generates, such as a mixin's anonymous class.
                        bytes = in != null ? transformer.transformClassBytes(name, name, in.readAllBytes())
                                : transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name);
                        if (bytes == null) {
                            return super.loadClass(name, resolve);
                        }
                    } catch (IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                    loaded = defineClass(name, bytes, 0, bytes.length);
                }
                if (resolve) {
                    resolveClass(loaded);
                }
                return loaded;
            }
        }
    }
}
