// Stand-in for a player: a command sender standing in a world.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender
{
  private final World world;

  public Player(String name, World world, boolean op, Collection<String> permissions)
  {
    super(name, op, permissions);
    this.world = world;
  }

  public World getWorld() { return world; }
}
