// Stand-in for a Minecraft server: loads the jars in plugins/ by their plugin.yml, then carries out lines
// typed at its console (join, place, grow, as, or a command). It keeps no worlds, blocks or scheduler.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockGrowEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
  public final PrintStream out;
  private final File folder;
  private final PluginManager pluginManager = new PluginManager();
  private final Map<String, Command> commands = new HashMap<>();
  private final Map<String, Player> players = new HashMap<>();
  private final CommandSender console = new CommandSender("CONSOLE", true, List.of());

  public Server(File folder, PrintStream out)
  {
    this.folder = folder;
    this.out = out;
    Bukkit.server = this;
  }

  public static void main(String[] args) throws Exception
  {
    Server server = new Server(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
    File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
    for (File jar : jars == null ? new File[0] : jars) {
      server.load(jar);
    }
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
      if (!line.isBlank()) {
        server.handle(line);
      }
    }
  }

  public PluginManager getPluginManager() { return pluginManager; }

  public Command getCommand(String name) { return commands.get(name); }

  /** Loads a plugin jar or class folder by its plugin.yml and enables it. */
  @SuppressWarnings("unchecked")
  public void load(File jar) throws Exception
  {
    URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
    Map<String, Object> description;
    try (InputStream in = loader.findResource("plugin.yml").openStream()) {
      description = new Yaml().load(in);
    }
    String name = (String) description.get("name");
    Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
    declared.forEach((command, keys) -> commands.put(command, new Command(keys.get("usage"))));
    JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
    plugin.init(name, new File(folder, "plugins/" + name));
    // No onLoad step runs before onEnable, unlike Bukkit, which calls each plugin's onLoad first.
    plugin.onEnable();
  }

  /** Carries out one console line; a line that fails prints its error and the server goes on. */
  public void handle(String line)
  {
    String[] words = line.trim().split("\\s+");
    try {
      switch (words[0]) {
        case "join":
          List<String> rest = Arrays.asList(words).subList(3, words.length);
          players.put(words[1], new Player(words[1], new World(words[2]), rest.contains("op"), rest));
          break;
        case "place":
          Player player = player(words[1]);
          report("place", new BlockPlaceEvent(player, new Block(player.getWorld(), Integer.parseInt(words[2]), material(words[3]))));
          break;
        case "grow":
          report("grow", new BlockGrowEvent(new BlockState(new World(words[1]), Integer.parseInt(words[2]), material(words[3]))));
          break;
        case "as":
          dispatch(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
          break;
        default:
          dispatch(console, words);
      }
    } catch (Exception e) {
      out.println("Error: " + (e.getCause() != null ? e.getCause() : e));
    }
  }

  private Player player(String name)
  {
    Player player = players.get(name);
    if (player == null) {
      throw new IllegalArgumentException("Unknown player: " + name);
    }
    return player;
  }

  private static Material material(String name) { return Material.valueOf(name.toUpperCase()); }

  private void report(String action, Event event) throws ReflectiveOperationException
  {
    // Handlers run in registration order here, because this stub has no event priority, which
    // Bukkit uses to order handlers.
    pluginManager.callEvent(event);
    out.println(action + ": " + (event.isCancelled() ? "cancelled" : "allowed"));
  }

  private void dispatch(CommandSender sender, String[] words)
  {
    // Only exact names from plugin.yml match in this stub, while Bukkit also accepts declared
    // aliases and ignores letter case.
    Command command = commands.get(words[0]);
    if (command == null) {
      out.println("Unknown command: " + words[0]);
    } else {
      command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
  }
}
