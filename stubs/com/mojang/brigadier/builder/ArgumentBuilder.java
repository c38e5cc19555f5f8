// Stand-in for brigadier's argument builders: a node of the command tree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

public class ArgumentBuilder<S> {

    private final String name;
    private final ArgumentType<?> type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    Predicate<S> requirement = source -> true;
    private ToIntFunction<CommandContext<S>> command;

    public ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }

    public int run(String input, S source, Map<String, Object> arguments) {
        if (input.isEmpty() && command != null) {
            return command.applyAsInt(new CommandContext<>(source, arguments));
        }
        // Takes the first child whose parser returns a value, never backtracks, and a throwing
        // parser ends the command; brigadier tries every matching child and keeps the best parse.
        for (ArgumentBuilder<S> child : children) {
            String part = child.type.greedy() ? input : input.split(" ", 2)[0];
            Object value = child.requirement.test(source) && !part.isEmpty() ? child.type.parser().apply(part) : null;
            if (value != null) {
                arguments.put(child.name, value);
                return child.run(input.substring(Math.min(part.length() + 1, input.length())), source, arguments);
            }
        }
        throw new IllegalArgumentException("Unknown or incomplete command: " + input);
    }
}
