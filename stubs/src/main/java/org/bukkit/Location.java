// Stand-in for a block location: only the Y level that the plugin reads.
package org.bukkit;

public class Location
{
  private final int y;

  public Location(int y) { this.y = y; }

  public int getBlockY() { return y; }
}
