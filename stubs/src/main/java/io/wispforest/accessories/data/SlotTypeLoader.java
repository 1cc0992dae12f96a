// Stand-in for Accessories' slot data: its twelve built-in slots (amount 1) plus every slot that mods
// define in data/<namespace>/accessories/slot/<name>.json, and the slots bound to the player by
// data/<namespace>/accessories/entity/*.json.
package io.wispforest.accessories.data;

import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonArray;
import blue.endless.jankson.JsonElement;
import blue.endless.jankson.JsonObject;
import blue.endless.jankson.JsonPrimitive;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public final class SlotTypeLoader {
    private static final List<String> BUILT_IN = List.of("hat", "face", "necklace", "cape", "back", "hand", "ring", "wrist", "belt", "anklet", "shoes", "charm");
    private static Map<String, SlotType> playerSlots;

    private SlotTypeLoader() {
    }

    public record SlotType(String name, int amount, List<String> validators) {
    }

    public static synchronized Map<String, SlotType> playerSlots() {
        // Computed once and then cached for the process, while Accessories reads its slot data
        // again on each data pack reload.
        if (playerSlots == null) {
            Map<String, SlotType> slots = new LinkedHashMap<>();
            BUILT_IN.forEach(name -> slots.put(name, new SlotType(name, 1, List.of())));
            try {
                for (Path file : FabricLoader.getInstance().findData("accessories/slot")) {
                    JsonObject json = Jankson.builder().build().load(Files.readString(file));
                    String name = file.getFileName().toString().replace(".json", "");
                    slots.put(name, new SlotType(name, json.getInt("amount", 1), strings(json.get("validators"))));
                }
                List<String> bound = new ArrayList<>(BUILT_IN);
                for (Path file : FabricLoader.getInstance().findData("accessories/entity")) {
                    JsonObject json = Jankson.builder().build().load(Files.readString(file));
                    if (strings(json.get("entities")).contains("player")) {
                        bound.addAll(strings(json.get("slots")));
                    }
                }
                slots.keySet().retainAll(bound);
            } catch (Exception e) {
                throw new IllegalStateException("Could not read Accessories slot data", e);
            }
            playerSlots = slots;
        }
        return playerSlots;
    }

    private static List<String> strings(JsonElement element) {
        List<String> values = new ArrayList<>();
        if (element instanceof JsonArray array) {
            array.forEach(value -> values.add(((JsonPrimitive) value).asString()));
        }
        return values;
    }
}
