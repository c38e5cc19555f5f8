// Stand-in for brigadier's ArgumentType: parses a word, or the rest if greedy.
package com.mojang.brigadier.arguments;

import java.util.function.Function;

public record ArgumentType<T>(boolean greedy, Function<String, T> parser) {
}
