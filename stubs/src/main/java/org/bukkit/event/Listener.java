// Stand-in for the Bukkit API: only what Portal calls.
package org.bukkit.event;

public interface Listener {
}
