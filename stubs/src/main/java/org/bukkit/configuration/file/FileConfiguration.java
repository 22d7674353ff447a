// Stand-in for Bukkit's YAML configuration: values by dotted path, read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
  private Map<String, Object> root = new LinkedHashMap<>();
  private String header;

  public class Options
  {
    public Options header(String value)
    {
      header = value;
      return this;
    }
  }

  public Options options() { return new Options(); }

  public void load(File file) throws IOException
  {
    // A missing file leaves the values as they were in this stub, whereas Bukkit's load(File)
    // throws FileNotFoundException.
    if (file.exists()) {
      try (Reader reader = Files.newBufferedReader(file.toPath())) {
        Map<String, Object> values = new Yaml().load(reader);
        root = values == null ? new LinkedHashMap<>() : values;
      }
    }
  }

  /** Writes the header as # lines, then the values. */
  public void save(File file) throws IOException
  {
    StringBuilder text = new StringBuilder();
    if (header != null) {
      for (String line : header.split("\n")) {
        text.append("# ").append(line).append('\n');
      }
      text.append('\n');
    }
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    Files.writeString(file.toPath(), text.append(new Yaml(options).dump(root)));
  }

  public Object get(String path)
  {
    Object node = root;
    for (String key : path.split("\\.")) {
      node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
    }
    return node;
  }

  @SuppressWarnings("unchecked")
  public void set(String path, Object value)
  {
    Map<String, Object> node = root;
    String[] keys = path.split("\\.");
    for (int i = 0; i < keys.length - 1; i++) {
      Object child = node.get(keys[i]);
      if (!(child instanceof Map)) {
        node.put(keys[i], child = new LinkedHashMap<String, Object>());
      }
      node = (Map<String, Object>) child;
    }
    node.put(keys[keys.length - 1], value);
  }

  public boolean contains(String path) { return get(path) != null; }

  public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

  public int getInt(String path)
  {
    Object value = get(path);
    return value instanceof Number ? ((Number) value).intValue() : 0;
  }

  public String getString(String path)
  {
    Object value = get(path);
    return value == null ? null : value.toString();
  }

  public List<String> getStringList(String path)
  {
    List<String> list = new ArrayList<>();
    if (get(path) instanceof List) {
      for (Object item : (List<?>) get(path)) {
        list.add(String.valueOf(item));
      }
    }
    return list;
  }
}
