package de.welvebex.portal;

import org.bukkit.Location;

/**
 * The blocks between two corners, given in any order, both ends included, in the first corner's world.
 */
public class Cuboid {
	private Location corner1;
	private Location corner2;
	public Cuboid(Location corner1, Location corner2) {
		this.corner1 = corner1;
		this.corner2 = corner2;
	}
	public boolean contains(Location loc) {
		return loc.getWorld().equals(corner1.getWorld())
				&& between(loc.getBlockX(), corner1.getBlockX(), corner2.getBlockX())
				&& between(loc.getBlockY(), corner1.getBlockY(), corner2.getBlockY())
				&& between(loc.getBlockZ(), corner1.getBlockZ(), corner2.getBlockZ());
	}
	private static boolean between(int value, int a, int b) {
		return value >= Math.min(a, b) && value <= Math.max(a, b);
	}
}
