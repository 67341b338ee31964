// Stand-in for the Bukkit API: only what Portal calls.
package org.bukkit;

public enum Material {
	AIR, STICK, WOOD_AXE
}
