/*
 * Stores named positions in plugins/Portal/Locations.yml, each as six keys under one path: world,
 * x, y, z, yaw and pitch. The file and its loaded configuration are static, so every instance
 * shares one copy, and so does Events, which reads cfg directly. Each setter overload writes the
 * six keys under a path built from its arguments and saves the whole file at once. Each getter
 * rebuilds a Location from the same layout, looking the world up by name. Paths are a free name,
 * Lobby, Spawn.<number>, Spawn.<team>.<number> or Deathmatch.<number>.
 */
package de.welvebex.portal;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class LocationsManager {
	/**
	 * Nothing is kept from main; all state lives in the static fields below.
	 */
	public LocationsManager(Main main) {

	}

	/**
	 * The path is relative to the working directory of the server process, not the plugin data
	 * folder.
	 */
	public static File file = new File("plugins/Portal", "Locations.yml");
	/**
	 * Loaded once when the class is initialized; the setters change it in memory and then write it
	 * back.
	 */
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	/**
	 * Example: the name "gate" yields the keys gate.world, gate.x, gate.y, gate.z, gate.yaw and
	 * gate.pitch.
	 */
	public void setLocation(String name, Player p, Location loc) {
		cfg.set(name + ".world", loc.getWorld().getName());
		cfg.set(name + ".x", loc.getX());
		cfg.set(name + ".y", loc.getY());
		cfg.set(name + ".z", loc.getZ());
		cfg.set(name + ".yaw", loc.getYaw());
		cfg.set(name + ".pitch", loc.getPitch());
		saveCfg();
		p.sendMessage("Location gesetzt!!!");
	}
	/**
	 * Same layout as the overload above, but without a chat message; Commands uses it for
	 * setteleport targets.
	 */
	public void setLocation(String name, Location loc) {
		cfg.set(name + ".world", loc.getWorld().getName());
		cfg.set(name + ".x", loc.getX());
		cfg.set(name + ".y", loc.getY());
		cfg.set(name + ".z", loc.getZ());
		cfg.set(name + ".yaw", loc.getYaw());
		cfg.set(name + ".pitch", loc.getPitch());
		saveCfg();
	}
	/**
	 * Takes the player's current position, calling p.getLocation() afresh for each key.
	 */
	public void setLocation(String name, Player p) {
		cfg.set(name + ".world", p.getLocation().getWorld().getName());
		cfg.set(name + ".x", p.getLocation().getX());
		cfg.set(name + ".y", p.getLocation().getY());
		cfg.set(name + ".z", p.getLocation().getZ());
		cfg.set(name + ".yaw", p.getLocation().getYaw());
		cfg.set(name + ".pitch", p.getLocation().getPitch());
		saveCfg();
		p.sendMessage("Location gesetzt!!!");
	}
	/**
	 * Yaw and pitch arrive as int here and are stored as whole numbers.
	 */
	public void setLocation(String name, String World, double x, double y, double z, int yaw, int pitch) {
		cfg.set(name + ".world", World);
		cfg.set(name + ".x", x);
		cfg.set(name + ".y", y);
		cfg.set(name + ".z", z);
		cfg.set(name + ".yaw", yaw);
		cfg.set(name + ".pitch", pitch);
		saveCfg();
	}
	/**
	 * Writes under Spawn.<number>, e.g. 3 gives Spawn.3.x; getLocation("Spawn.3") reads it back.
	 */
	public void setSpawn(int number, Player p, Location loc) {
		String name = "Spawn";
		cfg.set(name + "." + number + ".world", loc.getWorld().getName());
		cfg.set(name + "." + number + ".x", loc.getX());
		cfg.set(name + "." + number + ".y", loc.getY());
		cfg.set(name + "." + number + ".z", loc.getZ());
		cfg.set(name + "." + number + ".yaw", loc.getYaw());
		cfg.set(name + "." + number + ".pitch", loc.getPitch());
		saveCfg();
		p.sendMessage("Der Spawn[" + number + "] wurde erfolgreich gesetzt");
	}
	/**
	 * Team adds a level: team Red with number 2 gives Spawn.Red.2.world and so on.
	 */
	public void setSpawn(String Team, int number, Player p) {
		String name = "Spawn";
		cfg.set(name + "." + Team + "." + number + ".world", p.getLocation().getWorld().getName());
		cfg.set(name + "." + Team + "." + number + ".x", p.getLocation().getX());
		cfg.set(name + "." + Team + "." + number + ".y", p.getLocation().getY());
		cfg.set(name + "." + Team + "." + number + ".z", p.getLocation().getZ());
		cfg.set(name + "." + Team + "." + number + ".yaw", p.getLocation().getYaw());
		cfg.set(name + "." + Team + "." + number + ".pitch", p.getLocation().getPitch());
		saveCfg();
		p.sendMessage("Der Spawn[" + number + "] wurde erfolgreich gesetzt");
	}
	public void setSpawn(String Team, int number, String World, double x, double y, double z, int yaw, int pitch) {
		String name = "Spawn";
		cfg.set(name + "." + Team + "." + number + ".world", World);
		cfg.set(name + "." + Team + "." + number + ".x", x);
		cfg.set(name + "." + Team + "." + number + ".y", y);
		cfg.set(name + "." + Team + "." + number + ".z", z);
		cfg.set(name + "." + Team + "." + number + ".yaw", yaw);
		cfg.set(name + "." + Team + "." + number + ".pitch", pitch);
		saveCfg();
	}
	/**
	 * A world name that is not loaded makes Bukkit.getWorld return null, so the Location has no
	 * world, and missing coordinates read as 0. Yaw and pitch are read with getInt, which
	 * truncates stored decimals, e.g. a yaw of 45.7 comes back as 45.
	 */
	public Location getLocation(String name) {
		World world = Bukkit.getWorld(cfg.getString(name + ".world"));
		double x = cfg.getDouble(name + ".x");
		double y = cfg.getDouble(name + ".y");
		double z = cfg.getDouble(name + ".z");
		Location loc = new Location(world, x, y, z);
		loc.setYaw(cfg.getInt(name + ".yaw"));
		loc.setPitch(cfg.getInt(name + ".pitch"));
		return loc;
	}
	/**
	 * Fixed path Lobby, which is written by setLocation("Lobby", ...).
	 */
	public Location getLocation() {
		String name = "Lobby";
		World world = Bukkit.getWorld(cfg.getString(name + ".world"));
		double x = cfg.getDouble(name + ".x");
		double y = cfg.getDouble(name + ".y");
		double z = cfg.getDouble(name + ".z");
		Location loc = new Location(world, x, y, z);
		loc.setYaw(cfg.getInt(name + ".yaw"));
		loc.setPitch(cfg.getInt(name + ".pitch"));
		return loc;
	}
	/**
	 * Reads the Spawn.<team>.<number> layout that setSpawn writes when given a team; note that
	 * number comes first here.
	 */
	public Location getLocation(int number, String Team) {
		String name = "Spawn";
		World world = Bukkit.getWorld(cfg.getString(name + "." + Team + "." + number + ".world"));
		double x = cfg.getDouble(name + "." + Team + "." + number + ".x");
		double y = cfg.getDouble(name + "." + Team + "." + number + ".y");
		double z = cfg.getDouble(name + "." + Team + "." + number + ".z");
		Location loc = new Location(world, x, y, z);
		loc.setYaw(cfg.getInt(name + "." + Team + "." + number + ".yaw"));
		loc.setPitch(cfg.getInt(name + "." + Team + "." + number + ".pitch"));
		return loc;
	}
	/**
	 * Any root works: getLocation("Spawn", "Red", 2) reads the same keys as getLocation(2, "Red").
	 */
	public Location getLocation(String name, String Team, int number) {
		World world = Bukkit.getWorld(cfg.getString(name + "." + Team + "." + number + ".world"));
		double x = cfg.getDouble(name + "." + Team + "." + number + ".x");
		double y = cfg.getDouble(name + "." + Team + "." + number + ".y");
		double z = cfg.getDouble(name + "." + Team + "." + number + ".z");
		Location loc = new Location(world, x, y, z);
		loc.setYaw(cfg.getInt(name + "." + Team + "." + number + ".yaw"));
		loc.setPitch(cfg.getInt(name + "." + Team + "." + number + ".pitch"));
		return loc;
	}
	/**
	 * Writes under Deathmatch.<number>; getLocation("Deathmatch.1") reads entry 1 back.
	 */
	public void setDeathmatch(int number, Player p, Location loc) {
		String name = "Deathmatch";
		cfg.set(name + "." + number + ".world", loc.getWorld().getName());
		cfg.set(name + "." + number + ".x", loc.getX());
		cfg.set(name + "." + number + ".y", loc.getY());
		cfg.set(name + "." + number + ".z", loc.getZ());
		cfg.set(name + "." + number + ".yaw", loc.getYaw());
		cfg.set(name + "." + number + ".pitch", loc.getPitch());
		saveCfg();
		p.sendMessage("Der Deathmatchspawn[" + number + "] wurde erfolgreich gesetzt");
	}
	public void setDeathmatch(int number, Player p) {
		String name = "Deathmatch";
		cfg.set(name + "." + number + ".world", p.getLocation().getWorld().getName());
		cfg.set(name + "." + number + ".x", p.getLocation().getX());
		cfg.set(name + "." + number + ".y", p.getLocation().getY());
		cfg.set(name + "." + number + ".z", p.getLocation().getZ());
		cfg.set(name + "." + number + ".yaw", p.getLocation().getYaw());
		cfg.set(name + "." + number + ".pitch", p.getLocation().getPitch());
		saveCfg();
		p.sendMessage("Der Deathmatchspawn[" + number + "] wurde erfolgreich gesetzt");
	}
	public void setDeathmatch(int number, String World, double x, double y, double z, int yaw, int pitch) {
		String name = "Deathmatch";
		cfg.set(name + "." + number + ".world", World);
		cfg.set(name + "." + number + ".x", x);
		cfg.set(name + "." + number + ".y", y);
		cfg.set(name + "." + number + ".z", z);
		cfg.set(name + "." + number + ".yaw", yaw);
		cfg.set(name + "." + number + ".pitch", pitch);
		saveCfg();
	}
	/**
	 * Writes the whole configuration; an IOException is only printed, and the in-memory values
	 * stay.
	 */
	public void saveCfg() {
		try {
			cfg.save(file);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
}
