// Stand-in for brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class IntegerArgumentType {

    public static ArgumentType<Integer> integer(int minimum) {
        return new ArgumentType<>(false, text -> {
            int value = Integer.parseInt(text);
            if (value < minimum) {
                // Brigadier reports this with CommandSyntaxException, not
                // IllegalArgumentException.
                throw new IllegalArgumentException(value + " is below " + minimum);
            }
            return value;
        });
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return (Integer) context.arguments().get(name);
    }
}
