/*
 * Handles /cactuslimiter. Op senders and those holding the reload or admin permission can reload
 * the config with exactly one argument, "reload" in any case. Any other call shows them the
 * command list, and every sender who did not reload gets the version and author lines. It always
 * returns true, so Bukkit never prints a usage message.
 */
package id.briretec.cactuslimiter.commands;

import id.briretec.cactuslimiter.CactusLimiter;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Commands
  implements CommandExecutor
{
	private final CactusLimiter plugin;
	
	public Commands(CactusLimiter plugin)
	{
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) 
	{
		if (((sender.hasPermission("cactuslimiter.reload")) || (sender.isOp())) || (sender.hasPermission("cactuslimiter.admin"))){
		
			// "/cactuslimiter reload now" has two arguments, so it falls through to the help text.
			if ((args.length == 1) && (args[0].equalsIgnoreCase("reload")))
			{
				this.plugin.reloadConfig();
				// Replacing & with § makes the prefix's colour codes take effect.
				sender.sendMessage(this.plugin.prefix.replace("&", "§") + ChatColor.WHITE + "Config reloaded!");
				return true;
			}	
		}
        	// Same three-way check as above, reached by privileged senders whose arguments were
        	// not a lone reload.
        	if (sender.hasPermission("cactuslimiter.reload") || sender.isOp() || sender.hasPermission("cactuslimiter.admin"))
        	{
        		sender.sendMessage(this.plugin.prefix.replace("&", "§") + ChatColor.WHITE + "Commands of CactusLimiter:");
        		sender.sendMessage(ChatColor.GREEN + "/cactuslimiter reload " + ChatColor.WHITE + "- Reload config.");
        	}
			sender.sendMessage(ChatColor.GRAY + "CactusLimiter v" + this.plugin.version);
			sender.sendMessage(ChatColor.GRAY + "Author : Jane Doe (jdoe)");
			sender.sendMessage(ChatColor.GRAY + "SpigotMC: https://members.example/jdoe/");
		return true;
	}
	
}
