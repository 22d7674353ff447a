/*
 * Drives the CactusLimiter plugin end to end: each test boots a Server in a temporary folder,
 * loads the plugin from the build output, feeds it console lines and checks the printed text and
 * the config.yml written to disk. start and run share one output buffer, and run returns and
 * clears everything printed since the last call, so each assertion sees only what its own lines
 * produced. The tests cover creating and merging config.yml, the Y bounds on placing and growing
 * cactus, permission bypass, the world blacklist switch and reload through the command.
 */
package id.briretec.cactuslimiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the server stand-in in a fresh folder with the plugin loaded by its plugin.yml from the
 * build output, and types lines at its console.
 */
public class CactusLimiterTest
{
  /**
   * Gives each test its own empty root, so a config.yml written by one test never reaches another.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();
  private final ByteArrayOutputStream output = new ByteArrayOutputStream();
  private Server server;

  private String start() throws Exception
  {
    // Building a Server also makes it Bukkit's current server, so a second call to start replaces
    // the running server with a fresh one that reads the same folder.
    server = new Server(folder.getRoot(), new PrintStream(output, true, "UTF-8"));
    // Needs the compiled plugin classes and its plugin.yml under target/classes.
    server.load(new File("target/classes"));
    // With no lines, run only collects and clears the startup log.
    return run();
  }

  private String run(String... lines)
  {
    for (String line : lines) {
      server.handle(line);
    }
    // Decoded as UTF-8 to match the PrintStream, which keeps the § colour codes intact.
    String text = output.toString(StandardCharsets.UTF_8);
    output.reset();
    return text;
  }

  /**
   * The report line comes after any warning sent to the player, so checking the end of the trimmed
   * text is enough, e.g. "...Y=100\nplace: cancelled\n".
   */
  private boolean cancelled(String line) { return run(line).trim().endsWith("cancelled"); }

  private File config() { return new File(folder.getRoot(), "plugins/CactusLimiter/config.yml"); }

  private void editConfig(String from, String to) throws Exception
  {
    // This is plain text replacement. If from is absent the file stays unchanged, and the plugin
    // sees the edit only after a reload or restart.
    Files.writeString(config().toPath(), Files.readString(config().toPath()).replace(from, to));
  }

  /** Both exclusive bounds for placing and growing cactus, another block, and an op player. */
  private void assertLimitedIn(String world)
  {
    // The second player is named op and is made an operator by the trailing op word.
    run("join joe " + world, "join op " + world + " op");
    for (String action : new String[] {"place joe ", "grow " + world + " "}) {
      // The default bounds are 30 to 100 inclusive: 101 and 29 are refused, 100 and 30 pass, and
      // stone is never limited.
      assertTrue(action, cancelled(action + "101 cactus"));
      assertFalse(action, cancelled(action + "100 cactus"));
      assertFalse(action, cancelled(action + "30 cactus"));
      assertTrue(action, cancelled(action + "29 cactus"));
      assertFalse(action, cancelled(action + "200 stone"));
    }
    assertFalse(cancelled("place op 200 cactus"));
  }

  @Test
  public void firstStartCreatesConfigAndRegistersListenersAndCommand() throws Exception
  {
    assertTrue(start().contains("New config file created..."));
    assertTrue(Files.readString(config().toPath()).contains("min_y_level: 30"));
    // The template used to build the config must not remain in the data folder.
    assertFalse(new File(config().getParentFile(), "config_template.yml").exists());
    assertLimitedIn("world");
    assertTrue(run("cactuslimiter").contains("CactusLimiter v1.0.3"));
  }

  @Test
  public void laterStartAddsOnlyMissingKeysWithHeader() throws Exception
  {
    config().getParentFile().mkdirs();
    // Writes a partial config. The plugin fills in the five keys that are missing and adds the
    // header, while keeping the values already present.
    Files.writeString(config().toPath(), "max_y_level: 80\nworld_blacklist:\n  enable: true\n");
    assertTrue(start().contains("5 updates found and added!"));
    String saved = Files.readString(config().toPath());
    assertTrue(saved.startsWith("# ---") && saved.contains("#  CactusLimiter by Jane Doe"));
    assertTrue(saved.contains("max_y_level: 80") && saved.contains("enable: true") && saved.contains("min_y_level: 30"));
    // A second start finds every key present and leaves the file exactly as it was.
    assertTrue(start().contains("No updates found."));
    assertEquals(saved, Files.readString(config().toPath()));
  }

  @Test
  public void placementOutsideBoundsIsRefusedWithWarningUnlessPrivileged() throws Exception
  {
    start();
    run("join joe world", "join by world cactuslimiter.bypass", "join ad world cactuslimiter.admin");
    assertEquals("[joe] §4§lWARNING!§r §cYou cant place Cactus higher than Y=100\nplace: cancelled\n", run("place joe 101 cactus"));
    assertEquals("[joe] §4§lWARNING!§r §cYou cant place Cactus lower than Y=30\nplace: cancelled\n", run("place joe 29 cactus"));
    assertFalse(cancelled("place by 200 cactus"));
    assertFalse(cancelled("place ad 0 cactus"));
  }

  @Test
  public void listedWorldIsExemptOnlyWhileBlacklistIsEnabled() throws Exception
  {
    start();
    // In the default config the blacklist is disabled, so World_Nether is still limited at first.
    run("join ann World_Nether", "join by world cactuslimiter.bypass");
    assertTrue(cancelled("place ann 200 cactus"));
    assertTrue(cancelled("grow World_Nether 0 cactus"));
    // The edit takes effect only after the reload on the next line.
    editConfig("enable: false", "enable: true");
    run("cactuslimiter reload");
    assertFalse(cancelled("place ann 200 cactus"));
    assertFalse(cancelled("grow World_Nether 0 cactus"));
    assertLimitedIn("world");
    assertFalse(cancelled("place by 200 cactus"));
  }

  @Test
  public void growthIsNotLimitedWhenDisabledAtStart() throws Exception
  {
    start();
    // This setting is applied by starting again, not by a reload.
    editConfig("only_grow_on_allowed_y_level: true", "only_grow_on_allowed_y_level: false");
    start();
    assertFalse(cancelled("grow world 200 cactus"));
    assertFalse(cancelled("grow world 0 cactus"));
  }

  @Test
  public void reloadAppliesNewLimitsOnlyForSendersWithRights() throws Exception
  {
    start();
    run("join joe world", "join mod world cactuslimiter.reload");
    editConfig("max_y_level: 100", "max_y_level: 150");
    // joe lacks the reload permission and gets only the info text, so the new maximum is not
    // loaded.
    assertEquals("[joe] §7CactusLimiter v1.0.3\n[joe] §7Author : Jane Doe (jdoe)\n[joe] §7SpigotMC: https://members.example/jdoe/\n",
      run("as joe cactuslimiter reload"));
    assertTrue(cancelled("place joe 120 cactus"));
    assertEquals("[CONSOLE] §f[§2Cactus Limiter§f] §fConfig reloaded!\n", run("cactuslimiter reload"));
    // After the console reload, 120 lies under the new maximum of 150.
    assertFalse(cancelled("place joe 120 cactus"));
    assertTrue(run("as mod cactuslimiter help").contains("Commands of CactusLimiter:"));
  }
}
