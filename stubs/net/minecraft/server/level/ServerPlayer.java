// Stand-in for the game's ServerPlayer: prints and keeps the chat it gets.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.network.chat.Component;

public record ServerPlayer(String name, List<Component> received) {

    public void m_213846_(Component message) {
        received.add(message);
        System.out.println("[to " + name + "] " + message);
    }
}
