// Stand-in for Brigadier's LiteralCommandNode: a node matched by its exact name.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
    public LiteralCommandNode(String literal, Predicate<S> requirement, CommandNode<S> redirect, Command<S> command) {
        super(literal, null, requirement, redirect, command, null);
    }
}
