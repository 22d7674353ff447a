// Stand-in for whoever types a command: a name, op status and the permissions given at join.
package org.bukkit.command;

import java.util.Collection;

import org.bukkit.Bukkit;

public class CommandSender
{
  private final String name;
  private final boolean op;
  private final Collection<String> permissions;

  public CommandSender(String name, boolean op, Collection<String> permissions)
  {
    this.name = name;
    this.op = op;
    this.permissions = permissions;
  }

  public boolean isOp() { return op; }

  /**
   * Ops hold no permissions here, unlike Bukkit.
   */
  public boolean hasPermission(String permission) { return permissions.contains(permission); }

  public void sendMessage(String message) { Bukkit.getServer().out.println("[" + name + "] " + message); }
}
