// Stand-in for the Bukkit API: only what Portal calls.
package org.bukkit;

public interface World {
	String getName();
}
