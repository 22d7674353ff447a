/*
 * Stops players from placing cactus above max_y_level or below min_y_level. Each blocked placement
 * sends the configured warning_max or warning_min text, with & colour codes translated. Ops and
 * players holding the bypass or admin permission are exempt. When world_blacklist.enable is true,
 * placements in a listed world are not checked. Otherwise both branches apply the same rules,
 * reading the current config on every event.
 */
package id.briretec.cactuslimiter.eventhandler;

import id.briretec.cactuslimiter.CactusLimiter;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class onItemPlace implements Listener
{

  @EventHandler
  public void ItemPlace(BlockPlaceEvent e)
  {
    if (CactusLimiter.getInstance().getConfig().getBoolean("world_blacklist.enable") == true) {
      String eworld = e.getPlayer().getWorld().getName();
      // Left null when no entry matches, which makes the test below true, so the limits apply.
      String wbworld = null;
      for (String wb : CactusLimiter.getInstance().getConfig().getStringList("world_blacklist.worlds")) {
        if (wb.trim().equalsIgnoreCase(eworld)) {
          wbworld = wb.trim();
          break;
        }
      }
      
      // A listed name, trimmed and in any letter case, skips the limits.
      if (!eworld.equalsIgnoreCase(wbworld))
      {



          Player player = e.getPlayer();
          // Only this material is tested, so all other blocks are placed without checks.
          Material block = e.getBlock().getType();
          
          // Exempt players return before any check, so the event is left as it was.
          if ((e.getPlayer().hasPermission("cactuslimiter.bypass")) || (e.getPlayer().isOp()) || (e.getPlayer().hasPermission("cactuslimiter.admin"))) {
            return;
          }
          
          // Strictly greater: with max 100, Y=100 passes and Y=101 is cancelled with warning_max.
          if ((e.getBlockPlaced().getLocation().getBlockY() > CactusLimiter.getInstance().getConfig().getInt("max_y_level")) && 
            (block.equals(Material.CACTUS))) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', CactusLimiter.getInstance().getConfig().getString("warning_max")));
            e.setCancelled(true);
          }
          
          // Strictly less: with min 30, Y=30 passes and Y=29 is cancelled.
          if ((e.getBlockPlaced().getLocation().getBlockY() < CactusLimiter.getInstance().getConfig().getInt("min_y_level")) && 
            (block.equals(Material.CACTUS))) {
            // If min_y_level is above max_y_level, a block between them fails both tests; with min
            // 100 and max 30, Y=50 gets both messages.
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', CactusLimiter.getInstance().getConfig().getString("warning_min")));
            e.setCancelled(true);
          }
      }
    
    }
    else{

        Player player = e.getPlayer();
        Material block = e.getBlock().getType();
        
        // The same exemption as above in negated form: the checks run only when the player has
        // none of the three.
        if ((!e.getPlayer().hasPermission("cactuslimiter.bypass")) && (!e.getPlayer().isOp()) && (!e.getPlayer().hasPermission("cactuslimiter.admin"))) {
          if ((e.getBlockPlaced().getLocation().getBlockY() > CactusLimiter.getInstance().getConfig().getInt("max_y_level")) && 
            (block.equals(Material.CACTUS))) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', CactusLimiter.getInstance().getConfig().getString("warning_max")));
            e.setCancelled(true);
          }
          
          if ((e.getBlockPlaced().getLocation().getBlockY() < CactusLimiter.getInstance().getConfig().getInt("min_y_level")) && 
            (block.equals(Material.CACTUS))) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', CactusLimiter.getInstance().getConfig().getString("warning_min")));
            e.setCancelled(true);
          }
        }
    }
  }
}
