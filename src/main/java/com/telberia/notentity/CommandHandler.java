/*
 * Routes the plugin's command: "reload" rereads the settings and reports success, and "gui <name>"
 * opens the settings GUI for a player, while other senders get a player-only message.
 */
package com.telberia.notentity;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandHandler implements CommandExecutor {

    private final NotEntity plugin;

    public CommandHandler(NotEntity plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Matched case-insensitively; "reload" with extra words falls through to false.
        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            plugin.loadSettings();
            sender.sendMessage(plugin.getMessage("reload-success"));
            return true;
        }
        if (args.length == 2 && args[0].equalsIgnoreCase("gui")) {
            // "all" edits the settings for every world.
            if (sender instanceof Player) {
                plugin.getGuiHandler().openGui((Player) sender, args[1]);
            } else {
                sender.sendMessage(plugin.getMessage("player-only"));
            }
            return true;
        }
        // False makes the server answer with the command's usage.
        return false;
    }
}
