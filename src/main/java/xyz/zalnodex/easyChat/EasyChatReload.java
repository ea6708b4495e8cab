/*
 * Runs the reload subcommand: exactly one argument 'reload', in any case, rereads the config and
 * tells the sender, and tab completion offers it for a matching prefix.
 */
package xyz.zalnodex.easyChat;

import java.util.List;

import org.bukkit.command.*;

public record EasyChatReload(EasyChat plugin) implements CommandExecutor, TabCompleter {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returning false makes the server show the usage.
        if (args.length != 1 || !args[0].equalsIgnoreCase("reload")) return false;
        plugin.reloadConfig();
        sender.sendMessage("EasyChat config reloaded.");
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        // The prefix check is case-sensitive, so an empty first argument gets the suggestion but
        // 'R' does not.
        return args.length == 1 && "reload".startsWith(args[0]) ? List.of("reload") : List.of();
    }
}
