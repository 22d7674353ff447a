// Stand-in for Bukkit's block types: cactus and another block to place or grow.
package org.bukkit;

public enum Material
{
  CACTUS, STONE
}
