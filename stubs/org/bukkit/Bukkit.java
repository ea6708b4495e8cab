// Bukkit API stand-in: the server, in memory, is also its own plug-in manager and services manager.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
    public static Bukkit server;
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final List<Listener> listeners = new ArrayList<>();

    public static Collection<Player> getOnlinePlayers() { return server.players.values(); }
    public static void broadcastMessage(String message) { getOnlinePlayers().forEach(p -> p.sendMessage(message)); }
    public static Bukkit getPluginManager() { return server; }
    public Bukkit getServicesManager() { return this; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    /**
     * This always gives null in this stub, whereas Bukkit returns the plug-in of that name when it
     * is loaded.
     */
    public Object getPlugin(String name) { return null; }
    public Object getRegistration(Class<?> service) { return null; }

    public record Location(String world, double x, double y, double z) {
        public double distanceSquared(Location o) {
            if (!world.equals(o.world)) throw new IllegalArgumentException("Different worlds");
            return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z);
        }
    }
}
