// Stand-in for the event of a player placing a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event
{
  private final Player player;
  private final Block block;

  public BlockPlaceEvent(Player player, Block block)
  {
    this.player = player;
    this.block = block;
  }

  public Player getPlayer() { return player; }

  public Block getBlock() { return block; }

  public Block getBlockPlaced() { return block; }
}
