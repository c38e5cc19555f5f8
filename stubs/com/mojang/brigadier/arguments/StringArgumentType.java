// Stand-in for brigadier's StringArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType {

    public static ArgumentType<String> greedyString() {
        return new ArgumentType<>(true, text -> text);
    }

    public static String getString(CommandContext<?> context, String name) {
        // A missing argument gives null here, where brigadier throws.
        return (String) context.arguments().get(name);
    }
}
