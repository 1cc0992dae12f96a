// Stand-in for the Minecraft client's main, as far as the installed viewers and Mod Menu act at start: each
// viewer's plugin host runs once (EMI, JEI, REI), Mod Menu asks each "modmenu" entry for its config screen
// over the title screen, and what they show is printed; then it ends. Nothing is drawn.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.emi.emi.api.EmiRegistry;

import io.wispforest.owo.config.ui.ConfigScreen;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import me.shedaniel.rei.api.client.registry.entry.EntryRegistry;

import mezz.jei.api.runtime.IJeiRuntime;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_437;
import net.minecraft.class_7923;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        EmiRegistry emi = EmiRegistry.reload();
        print("EMI", emi.stacks.stream().map(stack -> stack.getItemStack()));
        System.out.println("EMI recipes: " + emi.recipes.size());
        print("JEI", IJeiRuntime.start().getIngredientManager().ingredients.stream().map(class_1799.class::cast));
        print("REI", EntryRegistry.load().entries.stream().map(entry -> (class_1799) entry.getValue()));
        class_437 titleScreen = new class_437();
        for (ModMenuApi entry : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
            ConfigScreen screen = (ConfigScreen) entry.getModConfigScreenFactory().create(titleScreen);
            System.out.println("Mod Menu: config screen of " + screen.config.name() + " (" + screen.config.fileLocation() + ") over "
                    + (screen.parent == titleScreen ? "the title screen" : screen.parent));
        }
    }

    private static void print(String viewer, Stream<class_1799> stacks) {
        System.out.println(viewer + " lists: " + stacks.map(stack -> class_7923.field_41178.method_10221(stack.method_7909()))
                .filter(id -> id.method_12836().equals("accessories_plus")).map(class_2960::method_12832).collect(Collectors.joining(", ")));
    }
}
