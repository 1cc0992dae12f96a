// Stand-in for EMI's registry and its plugin host: a stack for every registered item and a recipe for every
// recipe file that mods ship; plugins really remove from them.
package dev.emi.emi.api;

import blue.endless.jankson.Jankson;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.stack.EmiStack;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class EmiRegistry {
    public final List<EmiStack> stacks = new ArrayList<>();
    public final List<EmiRecipe> recipes = new ArrayList<>();

    public void removeEmiStacks(Predicate<EmiStack> predicate) {
        stacks.removeIf(predicate);
    }

    public void removeRecipes(Predicate<EmiRecipe> predicate) {
        recipes.removeIf(predicate);
    }

    /** What EMI does at a reload: fills a registry and hands it to every "emi" entrypoint. */
    public static EmiRegistry reload() throws Exception {
        EmiRegistry registry = new EmiRegistry();
        for (class_1792 item : class_7923.field_41178) {
            registry.stacks.add(EmiStack.of(new class_1799(item)));
        }
        for (Path file : FabricLoader.getInstance().findData("recipe")) {
            String result = Jankson.builder().build().load(Files.readString(file)).getObject("result").get(String.class, "id");
            class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(result));
            String name = file.getParent().getParent().getFileName() + ":" + file.getFileName().toString().replace(".json", "");
            registry.recipes.add(new EmiRecipe(class_2960.method_60654(name), List.of(EmiStack.of(new class_1799(item)))));
        }
        FabricLoader.getInstance().getEntrypoints("emi", EmiPlugin.class).forEach(plugin -> plugin.register(registry));
        return registry;
    }
}
