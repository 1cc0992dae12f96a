// Stand-in for JEI's ingredient manager: the item stacks JEI lists, and the removal calls made on it.
package mezz.jei.api.runtime;

import mezz.jei.api.ingredients.IIngredientType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IIngredientManager {
    public final List<Object> ingredients = new ArrayList<>();
    public int removalCalls;

    public <V> Collection<V> getAllIngredients(IIngredientType<V> type) {
        return ingredients.stream().filter(type.getIngredientClass()::isInstance).map(type.getIngredientClass()::cast).toList();
    }

    public <V> void removeIngredientsAtRuntime(IIngredientType<V> type, Collection<V> removed) {
        removalCalls++;
        ingredients.removeAll(removed);
    }
}
