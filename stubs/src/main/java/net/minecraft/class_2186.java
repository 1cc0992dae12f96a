// Stand-in for Minecraft 1.21.1's EntityArgumentType (intermediary name), the players argument: a player name or @a.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

public class class_2186 implements ArgumentType<String> {
    public static class_2186 method_9308() {
        return new class_2186();
    }

    @Override
    public String parse(String word) {
        return word;
    }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        // Unlike Minecraft, this stub matches only @a or a name; @p, @s and filters are compared
        // as names.
        List<class_3222> players = context.getSource().method_9211().players.stream()
                .filter(player -> selector.equals("@a") || player.method_5477().getString().equalsIgnoreCase(selector))
                .toList();
        if (players.isEmpty()) {
            throw new CommandSyntaxException("No player was found");
        }
        return players;
    }
}
