/*
 * Lets ops holding a wooden axe mark two corner blocks, left click for corner 1 and right click
 * for corner 2. The corners are stored in plugin.saveLoc under the player's name for the set
 * command. Breaking blocks with the axe is cancelled so that marking does not destroy them. On
 * each move it rereads Portale.yml and teleports a player standing inside a portal's Cuboid to
 * that portal's target from Locations.yml.
 */
package de.welvebex.portal;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class Events implements Listener {
	private Main plugin;
	public Events(Main main) {
		plugin = main;
		plugin.getServer().getPluginManager().registerEvents(this, main);
	}
	@EventHandler
	public void setRegionCanecel(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if (p.isOp() && p.getItemInHand().getType().equals(Material.WOOD_AXE)) {
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void setRegion(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (p.isOp() && e.getItem() != null && e.getItem().getType().equals(Material.WOOD_AXE)) {
			// Cancelled before the air check, so axe clicks into the air are cancelled too.
			e.setCancelled(true);
			// clicks into the air have no block to mark
			if (e.getClickedBlock() == null) {
				return;
			}
			Location loc = e.getClickedBlock().getLocation();
			String name = p.getName();
			if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
				name += ".2";
				p.sendMessage("§3Die Location 2 wurde gesetzt: " + loc);
			}
			if (e.getAction() == Action.LEFT_CLICK_BLOCK) {
				name += ".1";
				p.sendMessage("§3Die Location 1 wurde gesetzt: " + loc);
			}
			plugin.saveLoc.put(name, loc);
		}
	}
	@EventHandler
	public void movePortal(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		Location loc = p.getLocation();
		File file = new File(plugin.getDataFolder(), "Portale.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		for (String name : cfg.getKeys(false)) {
			Cuboid c = plugin.Portal.get(name);
			String zu = cfg.getString(name + ".to");
			// A target counts as set when Locations.yml has its world entry; otherwise the player
			// stays where they are.
			if (c.contains(loc) && LocationsManager.cfg.getString(zu + ".world") != null) {
				p.teleport(plugin.lm.getLocation(zu));
			}
		}
	}
}
