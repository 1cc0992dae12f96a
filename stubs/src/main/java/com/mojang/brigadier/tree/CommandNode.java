// Stand-in for Brigadier's CommandNode: a literal (no type) or argument node with its children.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final Predicate<S> requirement;
    private final CommandNode<S> redirect;
    private final Command<S> command;
    private final SuggestionProvider<S> suggestions;
    private final List<CommandNode<S>> children = new ArrayList<>();

    public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, CommandNode<S> redirect,
            Command<S> command, SuggestionProvider<S> suggestions) {
        this.name = name;
        this.type = type;
        this.requirement = requirement;
        this.redirect = redirect;
        this.command = command;
        this.suggestions = suggestions;
    }

    /**
     * A child whose name is already present is added a second time, while Brigadier merges it into
     * the existing child.
     */
    public void addChild(CommandNode<S> child) {
        children.add(child);
    }

    public String getName() {
        return name;
    }

    public ArgumentType<?> getType() {
        return type;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    public Command<S> getCommand() {
        return command;
    }

    public SuggestionProvider<S> getSuggestions() {
        return suggestions;
    }

    public List<CommandNode<S>> getChildren() {
        return children;
    }

    /** Where parsing continues after this node: its redirect, or itself. */
    public CommandNode<S> getTarget() {
        return redirect == null ? this : redirect;
    }
}
