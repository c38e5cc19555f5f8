/*
 * Drives the auto-message mod through the event bus and command dispatcher, then checks two
 * outputs: the three-line config file (message, link, interval in minutes) and the chat Alex
 * receives. Each test starts with no config file and freshly registered commands. It then posts a
 * server start or a login and runs commands at a given permission level. It ends by posting a stop
 * and unregistering the mod. Timed messages arrive on another thread, so received chat is polled
 * through message instead of being read once.
 */
package com.example.automessage;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.*;
import org.junit.jupiter.api.*;

class AutoMessageModTest {

    private static final Path CONFIG = Path.of("config", "automessage.txt");
    private static final String LINK = "https://chat.example/invite";

    private final AutoMessageMod mod = new AutoMessageMod();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    /**
     * The timer thread appends to this list while the test thread reads it, hence a copy-on-write
     * list.
     */
    private final ServerPlayer alex = new ServerPlayer("Alex", new CopyOnWriteArrayList<>());
    private final List<Component> replies = new CopyOnWriteArrayList<>();

    @BeforeEach
    void registerCommands() throws Exception {
        // With no file present the mod writes its defaults, which the first test expects.
        Files.deleteIfExists(CONFIG);
        EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    @AfterEach
    void stop() throws Exception {
        EVENT_BUS.post(new ServerStoppingEvent());
        // Keeps this test's mod from also answering events posted by later tests.
        EVENT_BUS.unregister(mod);
    }

    private List<String> start() throws Exception {
        EVENT_BUS.post(new ServerStartedEvent(new MinecraftServer(new PlayerList(List.of(alex)))));
        // Waits only for the first message ever sent to Alex. On a later call in the same test the
        // count is already met, so it returns at once.
        message(1);
        return Files.readAllLines(CONFIG);
    }

    private List<String> run(String command, int level) throws Exception {
        dispatcher.execute(command, new CommandSourceStack(level, replies::add));
        return Files.readAllLines(CONFIG);
    }

    // Waits for the timer's thread.
    private Component message(int number) throws Exception {
        // Polls up to 100 times every 50 ms, about five seconds in all. If the message is still
        // missing, get throws and the test fails.
        for (int i = 0; i < 100 && alex.received().size() < number; i++) {
            Thread.sleep(50);
        }
        return alex.received().get(number - 1);
    }

    private static Component gold(String text, String link) {
        // Records compare by value, so the text, colour 0xFFD700, bold flag and link must all
        // match.
        return new Component(text, new Style(new TextColor(0xFFD700), true, new ClickEvent(ClickEvent.Action.OPEN_URL, link)));
    }

    @Test
    void startWritesDefaultsAndSendsAtOnce() throws Exception {
        assertEquals(List.of("Join our Discord!", LINK, "30"), start());
    }

    @Test
    void loginGetsGoldBoldLink() throws Exception {
        EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(alex));
        assertEquals(List.of(gold("Join our Discord!", LINK)), alex.received());
    }

    @Test
    void setMessage() throws Exception {
        start();
        assertEquals("Hello all", run("automsg setmessage Hello all", 4).get(0));
        assertEquals(gold("AutoMessage updated to: Hello all", LINK), message(2));
    }

    @Test
    void setLink() throws Exception {
        start();
        assertEquals("https://b.example", run("automsg setlink https://b.example", 4).get(1));
        assertEquals(gold("AutoMessage link updated!", "https://b.example"), message(2));
    }

    @Test
    void setIntervalSendsAgainAndRefusesZero() throws Exception {
        start();
        assertEquals("5", run("automsg setinterval 5", 4).get(2));
        assertEquals("AutoMessage interval set to 5 minutes.", message(2).text());
        // With a 5-minute interval, this third message can only arrive within the five-second wait
        // if the mod sends again at once.
        assertEquals("Join our Discord!", message(3).text());
        // Zero is refused with an exception, and the stored interval stays at 5.
        assertThrows(IllegalArgumentException.class, () -> run("automsg setinterval 0", 4));
        assertEquals("5", Files.readAllLines(CONFIG).get(2));
    }

    @Test
    void onlyOperators() {
        assertThrows(IllegalArgumentException.class, () -> run("automsg info", 0));
    }

    @Test
    void stoppingSaves() throws Exception {
        start();
        run("automsg setmessage Kept", 4);
        // Deleting the file first shows that stopping writes the settings back from memory.
        Files.delete(CONFIG);
        EVENT_BUS.post(new ServerStoppingEvent());
        assertEquals("Kept", Files.readAllLines(CONFIG).get(0));
    }

    // The interval comes from the file with 7: the last one's is not a number.
    @Test
    void infoShowsSettingsLoadedAtStart() throws Exception {
        start();
        Files.write(CONFIG, List.of("Hi", "https://a.example", "0"));
        start();
        Files.write(CONFIG, List.of("Hello", "https://a.example", "7"));
        start();
        Files.write(CONFIG, List.of("Bye", "https://b.example", "often"));
        start();
        run("automsg info", 4);
        // replies collects only command feedback, so the info line is its first entry.
        assertEquals("Message: Bye | Link: https://b.example | Interval: 7 min", replies.get(0).text());
    }
}
