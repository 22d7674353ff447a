/*
 * Cancels cactus growth when the new block's Y lies outside the configured range, which includes
 * min_y_level and max_y_level themselves. When world_blacklist.enable is true, a world whose name
 * matches a listed entry is left alone. Settings are read through getInstance on every event, so a
 * reload changes the limits without registering the listener again.
 */
package id.briretec.cactuslimiter.eventhandler;

import id.briretec.cactuslimiter.CactusLimiter;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockGrowEvent;

public class onBlockGrowth implements Listener
{
  @EventHandler
  public void BlockGrowth(BlockGrowEvent e) {
	  
	  if (CactusLimiter.getInstance().getConfig().getBoolean("world_blacklist.enable") == true) {
		    String eworld = e.getNewState().getWorld().getName();
		    // Stays null when nothing matches, and equalsIgnoreCase(null) is false, so an unlisted
		    // world still gets the limits.
		    String wbworld = null;
		    for (String wb : CactusLimiter.getInstance().getConfig().getStringList("world_blacklist.worlds")) {
		      // Names are trimmed and matched case-insensitively.
		      if (wb.trim().equalsIgnoreCase(eworld)) {
		        wbworld = wb.trim();
		        break;
		      }
		    }
		    
		    // A listed world, in any letter case, has no limits.
		    if (!eworld.equalsIgnoreCase(wbworld))
		    {



		        // Strictly greater: with max 100, growth to Y=100 is allowed and to Y=101 is
		        // cancelled.
		        if ((e.getNewState().getType() == Material.CACTUS) && (e.getNewState().getLocation().getBlockY() > CactusLimiter.getInstance().getConfig().getInt("max_y_level"))) {
		            e.setCancelled(true);
		          }
		        
		        if ((e.getNewState().getType() == Material.CACTUS) && (e.getNewState().getLocation().getBlockY() < CactusLimiter.getInstance().getConfig().getInt("min_y_level"))) {
		            e.setCancelled(true);
		          }
		        
		    }
	  }
    else
    {	  
        // Same two checks as in the listed-world branch, applied to every world when the blacklist
        // is off.
        if ((e.getNewState().getType() == Material.CACTUS) && (e.getNewState().getLocation().getBlockY() > CactusLimiter.getInstance().getConfig().getInt("max_y_level"))) {
            e.setCancelled(true);
          }
        
        if ((e.getNewState().getType() == Material.CACTUS) && (e.getNewState().getLocation().getBlockY() < CactusLimiter.getInstance().getConfig().getInt("min_y_level"))) {
            e.setCancelled(true);
          }
      
    }
  }
}
