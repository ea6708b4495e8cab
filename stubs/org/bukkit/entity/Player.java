// Bukkit API stand-in: a player keeps the lines it receives.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Bukkit.Location;
import org.bukkit.command.CommandSender;

public record Player(String getName, Location getLocation, List<String> received) implements CommandSender {
    public Player(String name, String world, double x, double z) { this(name, new Location(world, x, 64, z), new ArrayList<>()); }

    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(getName.getBytes()); }
    public String getWorld() { return getLocation.world(); }
    /**
     * Keeps the message in received, where Bukkit sends it to the player's client.
     */
    public void sendMessage(String message) { received.add(message); }
}
