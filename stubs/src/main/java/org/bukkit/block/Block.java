// Stand-in for a block in a world: its world, Y level and type.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block
{
  private final World world;
  private final Location location;
  private final Material type;

  public Block(World world, int y, Material type)
  {
    this.world = world;
    this.location = new Location(y);
    this.type = type;
  }

  public World getWorld() { return world; }

  public Location getLocation() { return location; }

  public Material getType() { return type; }
}
