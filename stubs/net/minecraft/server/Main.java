// Stand-in for the game server's start: loads the mod, then reads "join NAME", "stop" or a command.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.Scanner;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;

public class Main {

    public static void main(String[] args) throws Exception {
        // Builds the mod class named by the first argument with its no-argument constructor, where
        // Forge finds mods by their Mod annotation.
        Class.forName(args[0]).getConstructor().newInstance();
        MinecraftServer server = new MinecraftServer(new PlayerList(new ArrayList<>()));
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(server));
        CommandSourceStack console = new CommandSourceStack(4, server::m_213846_);
        Scanner input = new Scanner(System.in);
        for (String line; input.hasNextLine() && !(line = input.nextLine()).equals("stop"); ) {
            synchronized (server) {
                if (line.startsWith("join ")) {
                    ServerPlayer player = new ServerPlayer(line.substring(5), new ArrayList<>());
                    server.m_6846_().m_11314_().add(player);
                    MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
                } else {
                    try {
                        dispatcher.execute(line.replaceFirst("^/", ""), console);
                    } catch (RuntimeException e) {
                        System.out.println(e.getMessage());
                    }
                }
            }
        }
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent());
    }
}
