/*
 * Plugin entry point that, when enabled, stores itself for static lookup, makes sure a config.yml
 * exists, and reloads it from disk. If the file is missing it copies the bundled template;
 * otherwise Updater fills in any absent keys, and the file is saved only when some were added. It
 * then registers the placement listener every time and the growth listener only when
 * only_grow_on_allowed_y_level is true at that moment. A later reload command does not add or
 * remove the growth listener.
 */
package id.briretec.cactuslimiter;

import id.briretec.cactuslimiter.commands.Commands;
import id.briretec.cactuslimiter.eventhandler.onBlockGrowth;
import id.briretec.cactuslimiter.eventhandler.onItemPlace;
import id.briretec.cactuslimiter.updater.Updater;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class CactusLimiter
  extends JavaPlugin
{
  /**
   * Filled before the file check. After reloadConfig, getConfig returns a freshly loaded object,
   * so the listeners read getConfig rather than this field.
   */
  public static FileConfiguration config;
  private static CactusLimiter plugin;
  /**
   * Holds & colour codes, which Commands turns into § before sending.
   */
  public String prefix = "&f[&2Cactus Limiter&f] ";
  public String version = "1.0.3";
  
  public void onEnable()
  {
    // Set first so that getInstance, which the listeners call on each event, never returns null
    // once events arrive.
    plugin = this;
    getLogger().info("Author: Jane Doe (jdoe)");
    getLogger().info("SpigotMC: https://members.example/jdoe/");
    

    config = getConfig();
    // Stays in memory only; it reaches disk only if saveConfig runs in the update branch.
    config.options().header("----------------------------------------------------------- #\n                     ABOUT THIS PLUGIN                      #\n----------------------------------------------------------- #\n\n CactusLimiter by Jane Doe (jdoe)\n https://members.example/jdoe/ \n\n----------------------------------------------------------- #\n                                                            #\n----------------------------------------------------------- #\n");
    


    File file = new File(getDataFolder(), "config.yml");
    if (!file.exists())
    {
      try
      {
        getLogger().info("Checking for config file update...");
        // The template is written under its own name and then renamed to config.yml; any exception
        // is swallowed and enabling goes on.
        saveResource("config_template.yml", false);
        File templateFile = new File(getDataFolder(), "config_template.yml");
        templateFile.renameTo(new File(getDataFolder(), "config.yml"));
        
        getLogger().info("New config file created...");
      }
      catch (Exception expected) {}



    }
    else
    {

      getLogger().info("Checking for config file update...");
      Updater updater = new Updater(this);
      int updatesFound = updater.CheckConfigFile();
      if (updatesFound == 0) {
        getLogger().info("No updates found.");
      }
      else {
        getLogger().info(updatesFound + " updates found and added!");
        // Saving only when keys were added leaves an up-to-date file untouched.
        saveConfig();
      }
    }
    
    // Both branches continue from what is now on disk, including a freshly renamed template.
    reloadConfig();
    


    Bukkit.getServer().getPluginManager().registerEvents(new onItemPlace(), this);
    
    // Read once here, so changing this key needs a restart to take effect.
    if (plugin.getConfig().getBoolean("only_grow_on_allowed_y_level") == true) {
      Bukkit.getServer().getPluginManager().registerEvents(new onBlockGrowth(), this);
    }
    
    getCommand("cactuslimiter").setExecutor(new Commands(this));
  }
  
  public static CactusLimiter getInstance() { return plugin; }

}
