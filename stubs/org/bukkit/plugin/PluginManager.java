// Stand-in for the Bukkit server API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

	/**
	 * Ignores the plugin, where Bukkit requires it to be enabled; handlers run in registration
	 * order, not by priority.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for(Method method : listener.getClass().getMethods()) {
			if(method.isAnnotationPresent(EventHandler.class)) {
				this.handlers.add(Map.entry(listener, method));
			}
		}
	}

	// Calls each handler whose parameter takes this event.
	public void callEvent(Event event) {
		for(Map.Entry<Listener, Method> handler : this.handlers) {
			if(handler.getValue().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getValue().invoke(handler.getKey(), event);
				}catch(ReflectiveOperationException e) {
					Bukkit.getServer().getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName(), e);
				}
			}
		}
	}
}
