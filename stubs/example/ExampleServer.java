// Plays the Minecraft server's part: four players and the lines they type.
package example;

import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import xyz.zalnodex.easyChat.EasyChat;

public final class ExampleServer {
    public static void start() {
        Bukkit.server = new Bukkit();
        for (Player player : List.of(new Player("Alex", "world", 0, 0), new Player("Sam", "world", 20, 20),
                new Player("Kim", "world", 60, 0), new Player("Lee", "nether", 0, 0)))
            Bukkit.server.players.put(player.getName(), player);
        new EasyChat().onEnable();
    }

    // A line is a player's name and what the player types.
    public static void chat(String line) {
        Player sender = Bukkit.server.players.get(line.split(" ")[0]);
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(sender, line.substring(sender.getName().length() + 1));
        // Casts each listener to EasyChat and calls onChat directly, whereas Bukkit invokes the
        // listener's @EventHandler methods for the event type.
        Bukkit.server.listeners.forEach(listener -> ((EasyChat) listener).onChat(event));
    }

    public static String inboxes() {
        return Bukkit.getOnlinePlayers().stream().map(player -> player.getName() + "=" + player.received()).toList().toString();
    }

    public static void main(String[] lines) {
        start();
        for (String line : lines) chat(line);
        System.out.println(inboxes());
    }
}
