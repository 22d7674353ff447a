// Stand-in for the event of a block growing into a new state.
package org.bukkit.event.block;

import org.bukkit.block.BlockState;
import org.bukkit.event.Event;

public class BlockGrowEvent extends Event
{
  private final BlockState newState;

  public BlockGrowEvent(BlockState newState) { this.newState = newState; }

  public BlockState getNewState() { return newState; }
}
