// Stand-in for Minecraft 1.21.1's Text (intermediary name), literal or translatable text; translations are read from the en_us.json files of Accessories and the mod.
package net.minecraft;

import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonPrimitive;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public class class_2561 {
    private static final Map<String, String> LANGUAGE = loadLanguage();
    private final String key;
    private final Object[] args;
    private final boolean literal;
    private class_124 formatting;

    private class_2561(String key, Object[] args, boolean literal) {
        this.key = key;
        this.args = args;
        this.literal = literal;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, new Object[0], false);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args, false);
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, new Object[0], true);
    }

    public class_2561 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    /** The translation key, or the text itself for literal text. */
    public String key() {
        return key;
    }

    public class_124 formatting() {
        return formatting;
    }

    public String getString() {
        if (literal) {
            return key;
        }
        // Only the two namespaces' en_us files are loaded, so the game's own keys show as the bare
        // key.
        String pattern = LANGUAGE.getOrDefault(key, key);
        Object[] shown = Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : String.valueOf(arg)).toArray();
        try {
            // All args are strings here, so a %d or %f makes this fail and the raw pattern shows,
            // while the game rewrites those specifiers to %s on load.
            return String.format(pattern, shown);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    @Override
    public String toString() {
        return getString();
    }

    private static Map<String, String> loadLanguage() {
        Map<String, String> language = new HashMap<>();
        for (String namespace : new String[]{"accessories", "accessories_plus"}) {
            try {
                for (URL url : Collections.list(class_2561.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json"))) {
                    try (InputStream in = url.openStream()) {
                        Jankson.builder().build().load(in).forEach((key, value) -> language.put(key, ((JsonPrimitive) value).asString()));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Could not read the " + namespace + " language file", e);
            }
        }
        return language;
    }
}
