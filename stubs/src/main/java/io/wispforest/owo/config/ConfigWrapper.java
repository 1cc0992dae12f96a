// Stand-in for owo-lib's ConfigWrapper: one Option per field of the model (the fields of a @Nest class
// under dotted keys), loaded from and saved to <config folder>/<name>.json5 with Jankson.
package io.wispforest.owo.config;

import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonElement;
import blue.endless.jankson.JsonObject;
import blue.endless.jankson.JsonPrimitive;
import blue.endless.jankson.api.SyntaxError;

import io.wispforest.owo.config.annotation.Config;
import io.wispforest.owo.config.annotation.Nest;
import io.wispforest.owo.config.annotation.RangeConstraint;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.loader.api.FabricLoader;

public abstract class ConfigWrapper<C> {
    private final String name;
    private final Jankson jankson;
    private final Map<String, Option<?>> options = new LinkedHashMap<>();

    protected ConfigWrapper(Class<C> modelClass) {
        this(modelClass, builder -> { });
    }

    protected ConfigWrapper(Class<C> modelClass, Consumer<Jankson.Builder> janksonBuilder) {
        this.name = modelClass.getAnnotation(Config.class).name();
        Jankson.Builder builder = Jankson.builder();
        janksonBuilder.accept(builder);
        this.jankson = builder.build();
        try {
            collect(modelClass.getDeclaredConstructor().newInstance(), "");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not read config model " + modelClass.getName(), e);
        }
    }

    private void collect(Object model, String prefix) throws IllegalAccessException {
        for (Field field : model.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || !Modifier.isPublic(field.getModifiers())) {
                continue;
            }
            String key = prefix + field.getName();
            if (field.isAnnotationPresent(Nest.class)) {
                collect(field.get(model), key + ".");
            } else {
                options.put(key, new Option<>(this, new Option.Key(key), field.get(model), field.getAnnotation(RangeConstraint.class)));
            }
        }
    }

    public String name() {
        return name;
    }

    @SuppressWarnings("unchecked")
    public <T> Option<T> optionForKey(Option.Key key) {
        return (Option<T>) options.get(key.asString());
    }

    public Path fileLocation() {
        return FabricLoader.getInstance().getConfigDir().resolve(name + ".json5");
    }

    /** Reads the file into the options, or writes the defaults when there is no file. */
    public void load() {
        Path file = fileLocation();
        if (!Files.exists(file)) {
            save();
            return;
        }
        try {
            JsonObject root = jankson.load(Files.readString(file));
            for (Option<?> option : options.values()) {
                JsonElement element = root;
                for (String part : option.key().asString().split("\\.")) {
                    element = element instanceof JsonObject object ? object.get(part) : null;
                }
                // Only primitive values are read back, and lists or objects in the file are
                // skipped, while owo-lib reads those through Jankson too.
                if (element instanceof JsonPrimitive primitive) {
                    option.load(primitive.getValue());
                }
            }
        } catch (IOException | SyntaxError e) {
            System.err.println("[owo-config] Could not read " + file + ", keeping defaults: " + e.getMessage());
        }
    }

    public void save() {
        JsonObject root = new JsonObject();
        options.forEach((key, option) -> {
            JsonObject parent = root;
            String[] parts = key.split("\\.");
            for (int i = 0; i < parts.length - 1; i++) {
                if (!(parent.get(parts[i]) instanceof JsonObject)) {
                    parent.put(parts[i], new JsonObject());
                }
                parent = (JsonObject) parent.get(parts[i]);
            }
            // Each value is written as a JsonPrimitive, while owo-lib also writes list options
            // through Jankson.
            parent.put(parts[parts.length - 1], new JsonPrimitive(option.value()));
        });
        try {
            Files.createDirectories(fileLocation().getParent());
            Files.writeString(fileLocation(), root.toJson(true, true));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
