/*
 * Turns '&'-prefixed color codes in text into Minecraft's section-sign formatting codes.
 */
package xyz.zalnodex.easyChat;

import net.md_5.bungee.api.ChatColor;

public final class EasyChatColor {
    public static String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
