// Stand-in for Bukkit's chat colours: the colours the plugin uses and the & code translation.
package org.bukkit;

public enum ChatColor
{
  GREEN('a'), WHITE('f'), GRAY('7');

  private final char code;

  ChatColor(char code) { this.code = code; }

  public String toString() { return "§" + code; }

  /** Turns each alt character that precedes a colour or format code into §. */
  public static String translateAlternateColorCodes(char alt, String text)
  {
    return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(alt)) + "(?=[0-9A-FK-ORa-fk-or])", "§");
  }
}
