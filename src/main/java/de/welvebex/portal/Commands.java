/*
 * Handles the /Portal command for players. "set" copies the sender's two marked corners from
 * plugin.saveLoc, which Events fills, into Portale.yml together with a target name. It also
 * registers a Cuboid in plugin.Portal, so movement checks see the new portal at once.
 * "setteleport" stores the player's current position as a named target through LocationsManager.
 * The constructor wires up the executor and tab completer, loads the YAML file, then rebuilds
 * plugin.Portal from it so portals survive a restart.
 */
package de.welvebex.portal;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor, TabCompleter {
	private Main plugin;
	/**
	 * Each portal is a top-level key holding name.Location.1, name.Location.2 and name.to.
	 */
	private File file;
	private FileConfiguration cfg;
	public Commands(Main main) {
		plugin = main;
		plugin.getCommand("Portal").setExecutor(this);
		plugin.getCommand("Portal").setTabCompleter(this);
		file = new File(plugin.getDataFolder(), "Portale.yml");
		cfg = YamlConfiguration.loadConfiguration(file);
		// Must follow the loading of cfg, since init reads the portal keys from it.
		init();
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			return true;
		}
		if (args.length > 0 && args[0].equalsIgnoreCase("set")) {
			// Without both marked corners the usage is shown and nothing is saved.
			if (args.length == 3 && plugin.saveLoc.containsKey(sender.getName() + ".1") && plugin.saveLoc.containsKey(sender.getName() + ".2")) {
				String name = args[1];
				String teleportname = args[2];
				// Corner keys are the sender name plus .1 or .2, e.g. player Alex has Alex.1 and
				// Alex.2.
				cfg.set(name + ".Location.1", plugin.saveLoc.get(sender.getName() + ".1"));
				cfg.set(name + ".Location.2", plugin.saveLoc.get(sender.getName() + ".2"));
				cfg.set(name + ".to", teleportname);
				save();
				plugin.Portal.put(name, new Cuboid(plugin.saveLoc.get(sender.getName() + ".1"), plugin.saveLoc.get(sender.getName() + ".2")));
				sender.sendMessage("§3Portal: §6" + name + " §3erstellt");
				return true;
			} else {
				sender.sendMessage("§4/Portal set [name] [teleportname]");
			}
			return true;
		} else if (args.length > 0 && args[0].equalsIgnoreCase("setteleport")) {
			if (args.length == 2) {
				String name = args[1];
				// Overwrites any target of the same name in Locations.yml.
				plugin.lm.setLocation(name, ((Player) sender).getLocation());
				sender.sendMessage("§3Den Portalteleportpunkt: §6" + name + " §3erstellt");
				return true;
			} else {
				sender.sendMessage("§4/Portal setteleport [teleportname]");
			}
			return true;
		} else {
			sender.sendMessage("§4/Portal set [name] [teleportname]");
			sender.sendMessage("§4/Portal setteleport [teleportname]");
		}
		return true;
	}
	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		List<String> l = new ArrayList<>();
		if (args.length == 1) {
			// The prefix match is case-sensitive: an empty argument or "s" offers both, while
			// "sett" offers only setteleport.
			if ("setteleport".startsWith(args[0])) l.add("setteleport");
			if ("set".startsWith(args[0])) l.add("set");
		}
		return l;
	}
	private void save() {
		try {
			cfg.save(file);
		} catch (IOException e) {
			// A failed save is only printed, and the change stays in cfg.
			e.printStackTrace();
		}
	}
	private void init() {
		for (String name : cfg.getKeys(false)) {
			Location loc1 = (Location) cfg.get(name + ".Location.1");
			Location loc2 = (Location) cfg.get(name + ".Location.2");
			plugin.Portal.put(name, new Cuboid(loc1, loc2));
		}
	}
}
