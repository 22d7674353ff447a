// Stand-in for Bukkit's command handler type.
package org.bukkit.command;

public interface CommandExecutor
{
  boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
