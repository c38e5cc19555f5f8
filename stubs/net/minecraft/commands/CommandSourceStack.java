// Stand-in for the game's CommandSourceStack.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

/**
 * Only a permission level and feedback sink, unlike the game's.
 */
public record CommandSourceStack(int permissionLevel, Consumer<Component> feedback) {

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        feedback.accept(message.get());
    }
}
