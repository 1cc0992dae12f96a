// Stand-in for EMI's EmiRecipe: a recipe by id and the stacks it makes.
package dev.emi.emi.api.recipe;

import dev.emi.emi.api.stack.EmiStack;

import java.util.List;

import net.minecraft.class_2960;

public record EmiRecipe(class_2960 id, List<EmiStack> getOutputs) {
}
