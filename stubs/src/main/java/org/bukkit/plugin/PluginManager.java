// Stand-in for Bukkit's plugin manager: hands each event to the @EventHandler methods that take it.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
  private final List<Object[]> handlers = new ArrayList<>();

  public void registerEvents(Listener listener, JavaPlugin plugin)
  {
    for (Method method : listener.getClass().getMethods()) {
      if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
        handlers.add(new Object[] {listener, method});
      }
    }
  }

  public void callEvent(Event event) throws ReflectiveOperationException
  {
    for (Object[] handler : handlers) {
      Method method = (Method) handler[1];
      if (method.getParameterTypes()[0].isInstance(event)) {
        // Here a throwing handler stops the loop and reaches the caller, while Bukkit logs the
        // error and calls the remaining handlers.
        method.invoke(handler[0], event);
      }
    }
  }
}
