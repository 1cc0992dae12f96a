// Stand-in for Minecraft 1.21.1's CraftingRecipeInput (intermediary name), the stacks in a crafting grid, row by row.
package net.minecraft;

import java.util.List;

public record class_9694(List<class_1799> stacks) {
}
