// Stand-in for the Bukkit API: only what Portal calls.
package org.bukkit.block;

import org.bukkit.Location;

public interface Block {
	Location getLocation();
}
