// Stand-in for brigadier's ArgumentType: parses a word, or the rest if greedy; null if not its input.
package com.mojang.brigadier.arguments;

import java.util.function.Function;

public record ArgumentType<T>(boolean greedy, Function<String, T> parser) {
}
