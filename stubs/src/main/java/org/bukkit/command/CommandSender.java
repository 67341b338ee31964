// Stand-in for the Bukkit API: only what Portal calls.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	void sendMessage(String message);
}
