// Stand-in for a Bukkit server (no server can be had here): loads one plug-in jar by its plugin.yml,
// enables it, then plays the player actions typed on standard input until "stop".
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {
	private static final String HELP = "join NAME [op] | hold NAME MATERIAL | left|right NAME [X Y Z] | break NAME X Y Z"
			+ " | move NAME X Y Z [WORLD] | NAME|console /COMMAND ... | tab NAME /COMMAND ... | stop";
	private final PrintStream out;
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private final Map<String, Person> players = new HashMap<>();

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(System.out);
		server.load(new File(args[0]).toURI().toURL());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			try {
				server.handle(line);
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}

	public StandInServer(PrintStream out) {
		this.out = out;
		for (String name : new String[] {"world", "world_nether", "world_the_end"}) {
			Bukkit.worlds.putIfAbsent(name, () -> name);
		}
	}

	/** Loads the plug-in whose plugin.yml and classes lie at jar, a jar or a folder, and enables it. */
	public void load(URL jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar}, getClass().getClassLoader());
		Map<String, Object> yml;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		Map<?, ?> declared = (Map<?, ?>) yml.get("commands");
		if (declared != null) {
			for (Object name : declared.keySet()) {
				commands.put(name.toString().toLowerCase(), new Command());
			}
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File("plugins", (String) yml.get("name")), commands);
		plugin.onEnable();
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Only public methods are found here; Bukkit also picks up a listener's private and other
		// declared @EventHandler methods.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.put(method, listener);
			}
		}
	}

	private boolean fire(Event event) throws Exception {
		// Handlers run in registration order; Bukkit sorts them by EventHandler priority and skips
		// ignoreCancelled ones for cancelled events.
		for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
			if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
				handler.getKey().invoke(handler.getValue(), event);
			}
		}
		return event.isCancelled();
	}

	/** Plays one typed line. */
	public void handle(String line) throws Exception {
		String[] a = line.split(" ", -1);
		Person p = players.get(a.length > 1 ? a[1] : "");
		switch (a[0]) {
		case "join":
			players.put(a[1], new Person(a[1], a.length > 2 && a[2].equals("op")));
			break;
		case "hold":
			p.item = new ItemStack(Material.valueOf(a[2]));
			break;
		case "left":
		case "right":
			Location block = a.length > 4 ? at(p, a) : null;
			Action action = Action.valueOf(a[0].toUpperCase() + (block != null ? "_CLICK_BLOCK" : "_CLICK_AIR"));
			if (fire(new PlayerInteractEvent(p, action, p.item.getType() == Material.AIR ? null : p.item, block == null ? null : () -> block))) {
				out.println("click cancelled");
			}
			break;
		case "break":
			out.println(fire(new BlockBreakEvent(p)) ? "break cancelled" : "block broke");
			break;
		case "move":
			p.location = at(p, a);
			fire(new PlayerMoveEvent(p));
			out.println(p.getName() + " at " + p.location);
			break;
		case "tab":
			// A null completion list prints as null here; Bukkit falls back to offering online
			// player names.
			out.println(command(a[2]).tabComplete(p, a[2].substring(1), Arrays.copyOfRange(a, 3, a.length)));
			break;
		default:
			CommandSender sender = a[0].equals("console") ? new Sender("CONSOLE") : players.get(a[0]);
			if (a.length > 1 && a[1].startsWith("/") && sender != null) {
				// The executor's boolean result is dropped; Bukkit sends the command's plugin.yml
				// usage text when it is false.
				command(a[1]).execute(sender, a[1].substring(1), Arrays.copyOfRange(a, 2, a.length));
			} else {
				out.println(HELP);
			}
		}
	}

	private Command command(String slashed) {
		Command command = commands.get(slashed.substring(1).toLowerCase());
		if (command == null) {
			// Bukkit answers an unknown command with a message to the sender instead of throwing.
			throw new IllegalArgumentException("Unknown command " + slashed);
		}
		return command;
	}

	/** The block or position given by a[2..4], in the world a[5] or else the player's. */
	private static Location at(Person p, String[] a) {
		return new Location(a.length > 5 ? Bukkit.getWorld(a[5]) : p.location.getWorld(),
				Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
	}

	private class Sender implements CommandSender {
		private final String name;

		Sender(String name) {
			this.name = name;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public void sendMessage(String message) {
			out.println(name + ": " + message);
		}
	}

	private class Person extends Sender implements Player {
		private final boolean op;
		private ItemStack item = new ItemStack(Material.AIR);
		private Location location = new Location(Bukkit.getWorld("world"), 0.5, 64, 0.5);

		Person(String name, boolean op) {
			super(name);
			this.op = op;
		}

		@Override
		public boolean isOp() {
			return op;
		}

		@Override
		public ItemStack getItemInHand() {
			return item;
		}

		@Override
		public Location getLocation() {
			return location;
		}

		@Override
		public void teleport(Location location) {
			this.location = location;
		}
	}
}
