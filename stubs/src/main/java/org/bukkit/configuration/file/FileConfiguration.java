// Stand-in for the Bukkit API: only what Portal calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/** Values under dotted paths, kept as nested maps; a Location is kept as a map marked "==". */
public abstract class FileConfiguration {
	private static final String LOCATION = "org.bukkit.Location";
	protected Map<String, Object> root = new LinkedHashMap<>();

	public abstract void save(File file) throws IOException;

	/** The top keys in order; Portal asks for no deeper ones. */
	public Set<String> getKeys(boolean deep) {
		return root.keySet();
	}

	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			// A path ending at a section gives the raw Map here, where Bukkit returns a
			// ConfigurationSection.
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		if (value instanceof Map && LOCATION.equals(((Map<?, ?>) value).get("=="))) {
			Map<?, ?> map = (Map<?, ?>) value;
			Location loc = new Location(Bukkit.getWorld((String) map.get("world")), number(map.get("x")), number(map.get("y")), number(map.get("z")));
			loc.setYaw((float) number(map.get("yaw")));
			loc.setPitch((float) number(map.get("pitch")));
			return loc;
		}
		return value;
	}

	/** A null value removes the path. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> map = root;
		for (int i = 0; i < keys.length - 1; i++) {
			map = (Map<String, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		}
		// Bukkit keeps the Location object as set and writes such a map only on save; here it is
		// converted at once, so get returns a new Location.
		if (value instanceof Location) {
			Location loc = (Location) value;
			Map<String, Object> marked = new LinkedHashMap<>();
			marked.put("==", LOCATION);
			marked.put("world", loc.getWorld().getName());
			marked.put("x", loc.getX());
			marked.put("y", loc.getY());
			marked.put("z", loc.getZ());
			marked.put("yaw", loc.getYaw());
			marked.put("pitch", loc.getPitch());
			value = marked;
		}
		if (value == null) {
			map.remove(keys[keys.length - 1]);
		} else {
			map.put(keys[keys.length - 1], value);
		}
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public double getDouble(String path) {
		return number(get(path));
	}

	/** Drops any fraction. */
	public int getInt(String path) {
		return (int) number(get(path));
	}

	private static double number(Object value) {
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}
}
