/*
 * Fills in config keys that are missing from the loaded configuration with default values and
 * counts how many it added. Each path is first checked with contains, and a missing path is then
 * set through cfix, which adds one to the count. Existing values are never changed. The new values
 * stay in memory, and onEnable saves them only when the count is above zero.
 */
package id.briretec.cactuslimiter.updater;

import id.briretec.cactuslimiter.CactusLimiter;

import java.util.ArrayList;

public class Updater
{
  private final CactusLimiter plugin;
  
  public Updater(CactusLimiter main)
  {
    this.plugin = main;
  }
  
  public int CheckConfigFile()
  {
    int added = 0;
    // The same header text as in onEnable, so a saved file keeps it.
    this.plugin.getConfig().options().header("----------------------------------------------------------- #\n                     ABOUT THIS PLUGIN                      #\n----------------------------------------------------------- #\n\n CactusLimiter by Jane Doe (jdoe)\n https://members.example/jdoe/ \n\n----------------------------------------------------------- #\n                                                            #\n----------------------------------------------------------- #\n");

    if (!ccontains("max_y_level")) {
      // Pairs with the Y=100 in the default warning_max text below; changing one does not change
      // the other.
      added += cfix("max_y_level", 100);
    }
    
    if (!ccontains("warning_max")) {
      added += cfix("warning_max", "&4&lWARNING!&r &cYou cant place Cactus higher than Y=100");
    }
    
    if (!ccontains("min_y_level")) {
      // Default minimum 30 pairs with the message's Y=30: placement at Y=30 passes, below it is
      // blocked.
      added += cfix("min_y_level", 30);
    }
    
    if (!ccontains("warning_min")) {
      added += cfix("warning_min", "&4&lWARNING!&r &cYou cant place Cactus lower than Y=30");
    }
    
    if (!ccontains("only_grow_on_allowed_y_level")) {
      added += cfix("only_grow_on_allowed_y_level", true);
    }
    
    // Dotted paths address a key nested under the world_blacklist section.
    if (!ccontains("world_blacklist.enable")) {
      added += cfix("world_blacklist.enable", false);
    }

    if (!ccontains("world_blacklist.worlds")) {
      // The default list is consulted only when world_blacklist.enable is true, and that key
      // defaults to false.
      ArrayList<String> worlds = new ArrayList<>();
      worlds.add("world_nether");
      worlds.add("world_the_end");
      added += cfix("world_blacklist.worlds", worlds);
    }
    
    return added;
  }
  
  private boolean ccontains(String path)
  {
    return this.plugin.getConfig().contains(path);
  }
  
  private int cfix(String path, Object value)
  {
    this.plugin.getConfig().set(path, value);
    // Always 1, so the total equals the number of keys that were missing.
    return 1;
  }

}
