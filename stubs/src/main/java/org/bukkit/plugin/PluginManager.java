// Stand-in for the Bukkit API: only what Portal calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public interface PluginManager {
	/** Calls the listener's @EventHandler methods for each event of their type from now on. */
	void registerEvents(Listener listener, JavaPlugin plugin);
}
