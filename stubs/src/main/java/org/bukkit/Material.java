// Stand-in for Bukkit's block types: cactus and a few other blocks to place or grow.
package org.bukkit;

public enum Material
{
  CACTUS, DIRT, SAND, STONE
}
