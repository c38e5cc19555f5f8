// Stand-in for brigadier's LiteralArgumentBuilder: takes the word that is its name.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;

import java.util.function.Predicate;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S> {

    public LiteralArgumentBuilder(String literal) {
        super(literal, new ArgumentType<>(false, word -> word.equals(literal) ? word : null));
    }

    public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }
}
