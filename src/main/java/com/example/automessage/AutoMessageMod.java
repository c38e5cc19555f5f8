/*
 * Broadcasts a configurable clickable chat message on a repeating schedule, and also gives it to
 * each player who logs in. On server start the server is stored, text, link and interval are read
 * from a three-line config file, and a daemon timer begins. On server stop the timer is cancelled
 * and the config is written back. Operator subcommands under automsg change one value each, save
 * the file at once, and the interval command reschedules the timer. The timer thread never
 * broadcasts itself; it hands each broadcast to the server through execute.
 */
package com.example.automessage;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Timer;
import java.util.TimerTask;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod("automessage")
public class AutoMessageMod {

    /**
     * Kept whenever the config file has no first line, and written by saveConfig as the fallback
     * when the field is null.
     */
    private String messageText = "Join our Discord!";
    private String messageLink = "https://chat.example/invite";
    /**
     * Stays at least 1 through the command argument bound and the Math.max in loadConfig;
     * startAutoMessage converts it to milliseconds.
     */
    private long intervalMinutes = 30;
    /**
     * Relative path resolved against the working directory; the file holds text, link and
     * interval, one per line, in that order.
     */
    private final Path configFile = Path.of("config", "automessage.txt");

    /**
     * Null until onServerStarted runs; broadcast and logToConsole check for this.
     */
    private MinecraftServer server;
    /**
     * Null whenever no schedule is active.
     */
    private Timer timer;

    public AutoMessageMod() {
        // Without this registration none of the @SubscribeEvent methods below would receive
        // events.
        MinecraftForge.EVENT_BUS.register(this);
    }

    // ===== Server / Player Events =====

    @SubscribeEvent
    public void onServerStarted(ServerStartedEvent event) {
        server = event.getServer();
        // The config is loaded before the timer starts because the first run fires with zero delay
        // and must use the stored text and interval.
        loadConfig();
        startAutoMessage();
        logToConsole("AutoMessageMod started. Broadcasting every " + intervalMinutes + " minutes.");
    }

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
        // The timer is stopped first so no further broadcasts are queued while the server shuts
        // down.
        stopTimer();
        logToConsole("AutoMessageMod stopped.");
        saveConfig();
    }

    @SubscribeEvent
    public void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        event.getEntity().m_213846_(createClickableMessage(messageText, messageLink));
    }

    // ===== Commands =====

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {

        // The requires check sits on the root literal, so every subcommand below inherits it.
        LiteralArgumentBuilder<CommandSourceStack> root =
                Commands.m_82127_("automsg")
                        .requires(source -> source.m_6761_(2)); // permission level 2 (operators)

        // /automsg setmessage <text>
        root.then(Commands.m_82127_("setmessage")
                .then(Commands.m_82129_("text", StringArgumentType.greedyString())
                        .executes(ctx -> {
                            // greedyString takes the rest of the input including spaces, so
                            // "/automsg setmessage Visit us now" stores "Visit us now".
                            messageText = StringArgumentType.getString(ctx, "text");
                            saveConfig();
                            // broadcast attaches the current link, so this confirmation is
                            // clickable too.
                            broadcast("AutoMessage updated to: " + messageText);
                            logToConsole("Message text changed to: " + messageText);
                            return 1;
                        })
                ));

        // /automsg setlink <url>
        root.then(Commands.m_82127_("setlink")
                .then(Commands.m_82129_("url", StringArgumentType.greedyString())
                        .executes(ctx -> {
                            messageLink = StringArgumentType.getString(ctx, "url");
                            saveConfig();
                            broadcast("AutoMessage link updated!");
                            logToConsole("Message link changed to: " + messageLink);
                            return 1;
                        })
                ));

        // /automsg setinterval <minutes>
        root.then(Commands.m_82127_("setinterval")
                .then(Commands.m_82129_("minutes", IntegerArgumentType.integer(1))
                        .executes(ctx -> {
                            // integer(1) rejects values below 1 before this runs, which keeps the
                            // timer period above zero.
                            intervalMinutes = IntegerArgumentType.getInteger(ctx, "minutes");
                            saveConfig();
                            broadcast("AutoMessage interval set to " + intervalMinutes + " minutes.");
                            // The new schedule fires at once and then every new interval, for
                            // example 5 minutes gives a period of 300000 ms.
                            restartTimer();
                            return 1;
                        })
                ));

        // /automsg info
        root.then(Commands.m_82127_("info")
                .executes(ctx -> {
                    ctx.getSource().m_288197_(() ->
                            Component.m_237113_("Message: " + messageText +
                                    " | Link: " + messageLink +
                                    " | Interval: " + intervalMinutes + " min"), false);
                    return 1;
                })
        );

        // The root is registered once; each subcommand reaches the dispatcher through the then
        // calls above.
        event.getDispatcher().register(root);
    }

    // ===== Utility / Broadcast =====

    private Component createClickableMessage(String text, String url) {
        // Clicking the text opens url through the OPEN_URL click action; the colour comes from
        // 0xFFD700.
        return Component.m_237113_(text)
                .m_6270_(Style.f_131099_
                        .m_131148_(TextColor.m_131266_(0xFFD700)) // gold
                        .m_131162_(true)
                        .m_131142_(new ClickEvent(ClickEvent.Action.OPEN_URL, url)));
    }

    private void broadcast(String text) {
        // Before the server is set, nothing is sent.
        if (server != null) {
            Component msg = createClickableMessage(text, messageLink);
            server.m_6846_().m_11314_().forEach(player -> player.m_213846_(msg));
        }
    }

    // ===== Timer Handling =====

    private void startAutoMessage() {
        stopTimer();
        // Passing true makes the timer thread a daemon, so it does not keep the JVM running.
        timer = new Timer("AutoMessageTimer", true);
        // stopTimer runs first, so repeated calls leave only one active schedule.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Players are read on the server thread.
                server.execute(() -> broadcast(messageText));
            }
        }, 0, intervalMinutes * 60L * 1000L);
    }

    private void restartTimer() {
        startAutoMessage();
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            // Setting timer to null afterwards makes a later stopTimer call a no-op.
            timer.purge();
            timer = null;
        }
    }

    private void logToConsole(String msg) {
        if (server != null) {
            server.m_213846_(Component.m_237113_("[AutoMessage] " + msg));
        } else {
            // Before the server is set, messages go to standard output.
            System.out.println("[AutoMessage] " + msg);
        }
    }

    // ===== Config Save/Load =====

    private void loadConfig() {
        try {
            // When the file is missing, the current defaults are written so that it exists next
            // time.
            if (Files.exists(configFile)) {
                BufferedReader reader = Files.newBufferedReader(configFile);
                // Each line is optional: a file holding only a text line keeps the default link
                // and the 30-minute interval.
                String textLine = reader.readLine();
                if (textLine != null) {
                    messageText = textLine;
                }
                String linkLine = reader.readLine();
                if (linkLine != null) {
                    messageLink = linkLine;
                }
                String intervalLine = reader.readLine();
                if (intervalLine != null) {
                    // "0" or "-5" becomes 1; non-numeric text throws, and the text and link
                    // already read stay in effect.
                    intervalMinutes = Math.max(1, Long.parseLong(intervalLine));
                }
                reader.close();
            } else {
                saveConfig(); // create default file
            }
        } catch (IOException | NumberFormatException e) {
            logToConsole("Failed to load automessage.txt, using defaults.");
        }
    }

    private void saveConfig() {
        try {
            // Creates the config directory if needed and does nothing if it already exists.
            Files.createDirectories(configFile.getParent());
            // The writer replaces the existing contents, so all three lines are rewritten each
            // time.
            BufferedWriter writer = Files.newBufferedWriter(configFile);
            writer.write(messageText != null ? messageText : "Join our Discord!");
            writer.newLine();
            writer.write(messageLink != null ? messageLink : "https://chat.example/invite");
            writer.newLine();
            writer.write(Long.toString(intervalMinutes));
            writer.newLine();
            writer.close();
        } catch (IOException e) {
            logToConsole("Failed to save automessage.txt");
        }
    }
}
