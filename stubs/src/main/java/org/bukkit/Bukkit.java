// Stand-in for the Bukkit API: only what Portal calls.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public final class Bukkit {
	/** Filled by the stand-in server. */
	public static final Map<String, World> worlds = new HashMap<>();

	public static World getWorld(String name) {
		return worlds.get(name);
	}
}
