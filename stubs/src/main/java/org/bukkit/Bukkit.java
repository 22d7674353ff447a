// Stand-in for Bukkit's static access point: hands out the running server stand-in.
package org.bukkit;

public final class Bukkit
{
  static Server server;

  public static Server getServer() { return server; }
}
