// Stand-in for the state a block takes, as a grow event hands it on.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class BlockState extends Block
{
  public BlockState(World world, int y, Material type) { super(world, y, type); }
}
