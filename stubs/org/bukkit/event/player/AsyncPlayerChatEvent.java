// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public record AsyncPlayerChatEvent(Player getPlayer, String getMessage) {
    // The stand-in server has no broadcast of its own to cancel.
    public void setCancelled(boolean cancel) {}
}
