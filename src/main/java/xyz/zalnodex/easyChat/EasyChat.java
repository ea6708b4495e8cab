/*
 * Replaces normal server chat with formatted chat split into local and global channels. On enable
 * it writes the default config, hands the easychat command to EasyChatReload and registers itself
 * for chat events. Each chat event is cancelled, checked against a per-player cooldown and given
 * an optional LuckPerms prefix and suffix. It is then broadcast or sent to nearby players. The
 * cooldown map is the only state kept between events.
 */
package xyz.zalnodex.easyChat;

import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class EasyChat extends JavaPlugin implements Listener {
    /**
     * Maps each player's UUID to the time in milliseconds of their last accepted message; it is
     * concurrent because chat events arrive off the main thread.
     */
    private final Map<UUID, Long> lastMessage = new ConcurrentHashMap<>();

    @Override
    public void onEnable() {
        saveDefaultConfig();
        EasyChatReload reload = new EasyChatReload(this);
        // getCommand returns null when plugin.yml lacks the command, so enabling fails here
        // instead of later.
        Objects.requireNonNull(getCommand("easychat")).setExecutor(reload);
        Objects.requireNonNull(getCommand("easychat")).setTabCompleter(reload);
        getServer().getPluginManager().registerEvents(this, this);
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        // The vanilla broadcast is replaced by the delivery below
        e.setCancelled(true);
        long cooldown = getConfig().getLong("chat-cooldown");
        Long last = lastMessage.get(e.getPlayer().getUniqueId());
        long now = System.currentTimeMillis();

        // Example: with chat-cooldown 3000 and a last message at 10000, a message at 12000 is
        // refused because 2000 < 3000. The stored time is left unchanged, so the wait counts from
        // the last accepted message.
        if (last != null && (now - last) < cooldown) {
            e.getPlayer().sendMessage(EasyChatColor.color(Objects.requireNonNull(getConfig()
                    .getString("chat-cooldown-message"))));
            return;
        }
        lastMessage.put(e.getPlayer().getUniqueId(), now);

        String prefix = "", suffix = "";
        // LuckPerms is accessed via reflection so it stays an optional dependency
        if (Bukkit.getPluginManager().getPlugin("LuckPerms") != null) {
            try {
                Class<?> luckPermsClass = Class.forName("net.luckperms.api.LuckPerms");
                if (luckPermsClass != null) {
                    // Null when no LuckPerms service is registered, which skips the lookup and
                    // leaves prefix and suffix empty.
                    Object provider = getServer().getServicesManager().getRegistration(luckPermsClass);
                    if (provider != null) {
                        Object luckPerms = provider.getClass().getMethod("getProvider").invoke(provider);
                        Object adapter = luckPerms.getClass().getMethod("getPlayerAdapter", Class.class).invoke(luckPerms, Player.class);
                        Object user = adapter.getClass().getMethod("getUser", Object.class).invoke(adapter, e.getPlayer());
                        Object meta = user.getClass().getMethod("getCachedData").invoke(user);
                        Object metaData = meta.getClass().getMethod("getMetaData", Class.forName("net.luckperms.api.query.QueryOptions"))
                                .invoke(meta, user.getClass().getMethod("getQueryOptions").invoke(user));
                        String p = (String) metaData.getClass().getMethod("getPrefix").invoke(metaData);
                        String s = (String) metaData.getClass().getMethod("getSuffix").invoke(metaData);
                        if (p != null) prefix = p;
                        if (s != null) suffix = s;
                    }
                }
            } catch (Exception ignored) {}
        }

        // A leading "!" sends the message to global chat
        String msg = e.getMessage();
        // Example: "!hi" is sent globally as "hi"; a lone "!" becomes an empty global message.
        boolean global = msg.startsWith("!");
        if (global) msg = msg.substring(1);

        String chatPrefix = global ? getConfig().getString("prefix-global") : getConfig().getString("prefix-local");
        // Only the header goes through color(); msg is appended afterwards, so colour codes a
        // player types stay literal.
        String formatted = EasyChatColor.color(chatPrefix + prefix + e.getPlayer().getName() + suffix +
                getConfig().getString("chat-separator")) + msg;

        if (global) {
            Bukkit.broadcastMessage(formatted);
        } else {
            double radius = getConfig().getDouble("local-chat-radius");
            // Comparing squared distances avoids a square root: radius 10 gives 100, so a player 9
            // blocks away (81) receives it, as does the sender at distance 0.
            double radiusSq = radius * radius;
            for (Player target : Bukkit.getOnlinePlayers()) {
                // The world test runs first because Bukkit's distanceSquared throws for locations
                // in different worlds.
                if (target.getWorld().equals(e.getPlayer().getWorld())
                        && target.getLocation().distanceSquared(e.getPlayer().getLocation()) <= radiusSq) {
                    target.sendMessage(formatted);
                }
            }
        }
    }
}
