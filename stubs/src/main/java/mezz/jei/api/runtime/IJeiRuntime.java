// Stand-in for JEI's runtime and its plugin host: lists every registered item, then hands the runtime to
// every "jei_mod_plugin" entrypoint.
package mezz.jei.api.runtime;

import mezz.jei.api.IModPlugin;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_7923;

public class IJeiRuntime {
    private final IIngredientManager ingredientManager = new IIngredientManager();

    public IIngredientManager getIngredientManager() {
        return ingredientManager;
    }

    public static IJeiRuntime start() {
        IJeiRuntime runtime = new IJeiRuntime();
        for (class_1792 item : class_7923.field_41178) {
            runtime.ingredientManager.ingredients.add(new class_1799(item));
        }
        FabricLoader.getInstance().getEntrypoints("jei_mod_plugin", IModPlugin.class).forEach(plugin -> plugin.onRuntimeAvailable(runtime));
        return runtime;
    }
}
