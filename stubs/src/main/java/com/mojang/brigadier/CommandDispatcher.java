// Stand-in for Brigadier's CommandDispatcher: a tree of literal and argument nodes, parsed one space-separated word per node.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>(null, null, source -> true, null, null, null);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new LinkedHashMap<>();
        // Words are split on spaces, unlike Brigadier, which reads with a StringReader so that a
        // quoted string argument can hold spaces.
        CommandNode<S> node = walk(input.strip().split(" +"), source, arguments);
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** Completions for the last word of the input, from literal names and the arguments' suggestion providers. */
    public List<String> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        String[] words = input.split(" ", -1);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = walk(java.util.Arrays.copyOf(words, words.length - 1), source, arguments);
        String typed = words[words.length - 1];
        List<String> suggestions = new ArrayList<>();
        for (CommandNode<S> child : node.getTarget().getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            if (child.getType() == null) {
                if (child.getName().startsWith(typed)) {
                    suggestions.add(child.getName());
                }
            } else if (child.getSuggestions() != null) {
                SuggestionsBuilder builder = new SuggestionsBuilder(typed);
                suggestions.addAll(child.getSuggestions().getSuggestions(new CommandContext<>(source, arguments), builder).join().getList());
            }
        }
        return suggestions;
    }

    private CommandNode<S> walk(String[] words, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        CommandNode<S> node = root;
        for (String word : words) {
            CommandNode<S> next = null;
            CommandSyntaxException error = null;
            for (CommandNode<S> child : node.getTarget().getChildren()) {
                if (!child.canUse(source)) {
                    continue;
                }
                // The first matching child wins, in insertion order. Brigadier differs: when a
                // literal matches, it tries no argument sibling.
                if (child.getType() == null) {
                    if (child.getName().equals(word)) {
                        next = child;
                        break;
                    }
                    continue;
                }
                try {
                    arguments.put(child.getName(), child.getType().parse(word));
                    next = child;
                    break;
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
            if (next == null) {
                throw error != null ? error : new CommandSyntaxException("Unknown or incomplete command, at '" + word + "'");
            }
            node = next;
        }
        return node;
    }
}
