// Stand-in for the Bukkit API: only what Portal calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public interface Player extends CommandSender {
	boolean isOp();

	/** An AIR stack when the hand is empty. */
	ItemStack getItemInHand();

	Location getLocation();

	void teleport(Location location);
}
