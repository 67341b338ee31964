// Stand-in for the Bukkit API: only what Portal calls.
package org.bukkit.event;

import org.bukkit.entity.Player;

/** What the events below share: the player who caused them, and whether a plug-in cancelled them. */
public abstract class Event {
	private final Player player;
	private boolean cancelled;

	protected Event(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
