/*
 * Plugin entry point: onEnable builds the location store, the listener and the command handler,
 * which share saveLoc and the Portal map below.
 */
package de.welvebex.portal;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	LocationsManager lm;
	HashMap<String, Location> saveLoc = new HashMap<>();
	HashMap<String, Cuboid> Portal = new HashMap<>();
	@Override
	public void onEnable() {
		lm = new LocationsManager(this);
		new Events(this);
		new Commands(this);
	}
}
