// Stand-in for the Bukkit API: only what Portal calls.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
	List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args);
}
