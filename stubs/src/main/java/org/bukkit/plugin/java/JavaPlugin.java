// Stand-in for Bukkit's plugin base class: data folder, logger, config.yml, bundled resources and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin
{
  private File dataFolder;
  private Logger logger;
  private FileConfiguration config;

  /** Called by the server stand-in before onEnable. */
  public void init(String name, File dataFolder)
  {
    this.dataFolder = dataFolder;
    logger = Logger.getAnonymousLogger();
    logger.setUseParentHandlers(false);
    logger.addHandler(new Handler()
    {
      public void publish(LogRecord record) { Bukkit.getServer().out.println("[" + name + "] " + record.getMessage()); }

      public void flush() {}

      public void close() {}
    });
  }

  public void onEnable() {}

  public Logger getLogger() { return logger; }

  public File getDataFolder() { return dataFolder; }

  public Command getCommand(String name) { return Bukkit.getServer().getCommand(name); }

  /** Loads config.yml once; the same object is kept until reloadConfig. */
  public FileConfiguration getConfig()
  {
    if (config == null) {
      reloadConfig();
    }
    return config;
  }

  public void reloadConfig()
  {
    try {
      config = new FileConfiguration();
      config.load(new File(dataFolder, "config.yml"));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public void saveConfig()
  {
    try {
      config.save(new File(dataFolder, "config.yml"));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** Copies a resource of the plugin's jar into the data folder; throws where the jar lacks it. */
  public void saveResource(String path, boolean replace)
  {
    File file = new File(dataFolder, path);
    try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
      if (in == null) {
        throw new IllegalArgumentException("No resource " + path + " in the plugin's jar");
      }
      // An existing file with replace set to false is skipped silently here, whereas Bukkit skips
      // it but logs a warning.
      if (replace || !file.exists()) {
        file.getParentFile().mkdirs();
        Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
