// Stand-in for the game server; its lock stands for its thread.
package net.minecraft.server;

import net.minecraft.network.chat.Component;
import net.minecraft.server.players.PlayerList;

public record MinecraftServer(PlayerList m_6846_) {

    public void m_213846_(Component message) {
        System.out.println(message.text());
    }

    public synchronized void execute(Runnable task) {
        task.run();
    }
}
