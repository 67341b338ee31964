/*
 * Drives the plug-in end to end: each test feeds typed action lines to a StandInServer and
 * compares the text it prints with expected lines built by lines(). start removes the saved portal
 * file and builds a fresh server before each test, so no portal from an earlier test remains.
 * restart builds a new server on the same files, to check what enabling the plug-in reads back.
 * Some tests also read the YAML files the plug-in writes, and the last two call LocationsManager
 * and Cuboid directly, without the server.
 */
package de.welvebex.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;

/**
 * Plays Portal's jobs in the stand-in server, loaded from the built classes as from the jar.
 */
public class PortalTest {
	/**
	 * Shared by every server a test builds; play clears it first, so each result holds only that
	 * call's output.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;

	@Before
	public void start() throws Exception {
		// Only Portale.yml is removed; Locations.yml and any other file under plugins/Portal stay
		// from earlier runs.
		new File("plugins/Portal/Portale.yml").delete();
		restart();
	}
	private void restart() throws Exception {
		// Autoflush and UTF-8 match the decoding in play, so the § colour codes in messages
		// compare as written.
		server = new StandInServer(new PrintStream(out, true, "UTF-8"));
		// target/classes holds the built classes and plugin.yml, which load finds there as it
		// would in a jar.
		server.load(new File("target/classes").toURI().toURL());
	}
	/**
	 * Returns only the text printed for these lines; an exception from handle is not caught and
	 * fails the test.
	 */
	private String play(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return out.toString("UTF-8");
	}
	private static String lines(String... lines) {
		// Every expected line, the last included, ends with the platform separator, as println
		// writes it.
		return String.join(System.lineSeparator(), lines) + System.lineSeparator();
	}
	/** The portal "gate" from 0 64 0 to 3 66 3, leading to "hub" at 10 64 10. */
	private String buildGate() throws Exception {
		// The op marks both corners with the axe, stands at 10 64 10 to save that spot as hub,
		// then names the portal; the whole output is returned so callers can check the last
		// message.
		return play("join op op", "hold op WOOD_AXE", "left op 0 64 0", "right op 3 66 3", "move op 10 64 10",
				"op /Portal setteleport hub", "op /Portal set gate hub");
	}

	@Test
	public void enableReadsSavedPortalsBack() throws Exception {
		buildGate();
		// After restart only the files remain, so the teleport from 2 64 1, inside x 0..3, y
		// 64..66, z 0..3, shows the portal was read back.
		restart();
		assertEquals(lines("bob at world 10.0 64.0 10.0"), play("join bob", "move bob 2 64 1"));
	}
	@Test
	public void opWithWoodenAxeMarksCorners() throws Exception {
		// The last click has no coordinates, so it is a click into the air, and it is still
		// cancelled.
		assertEquals(lines("op: §3Die Location 1 wurde gesetzt: world 0.0 64.0 0.0", "click cancelled",
				"op: §3Die Location 2 wurde gesetzt: world 3.0 66.0 3.0", "click cancelled", "click cancelled"),
				play("join op op", "hold op WOOD_AXE", "left op 0 64 0", "right op 3 66 3", "right op"));
		// Neither a non-op with the axe nor an op holding a stick marks a corner, so nothing is
		// printed.
		assertEquals("", play("join guest", "hold guest WOOD_AXE", "left guest 0 64 0", "hold op STICK", "right op 0 64 0"));
	}
	@Test
	public void opWithWoodenAxeCannotBreakBlocks() throws Exception {
		// Only the op holding the axe has the break cancelled.
		assertEquals(lines("break cancelled", "block broke", "block broke"), play("join op op", "join guest", "hold op WOOD_AXE",
				"hold guest WOOD_AXE", "break op 0 64 0", "break guest 0 64 0", "hold op STICK", "break op 0 64 0"));
	}
	@Test
	public void setSavesPortal() throws Exception {
		assertTrue(buildGate().endsWith(lines("op: §3Portal: §6gate §3erstellt")));
		// Reads the saved file directly; Location.2 must be the right-clicked corner.
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins/Portal/Portale.yml"));
		assertEquals("hub", cfg.getString("gate.to"));
		assertEquals("world 3.0 66.0 3.0", cfg.get("gate.Location.2").toString());
		// Missing target, the console and a second op: the console gets no reply, the two players
		// the usage line.
		assertEquals(lines("op: §4/Portal set [name] [teleportname]", "p: §4/Portal set [name] [teleportname]"),
				play("op /Portal set gate", "console /Portal set x hub", "join p op", "p /Portal set x hub"));
	}
	@Test
	public void setteleportSavesTarget() throws Exception {
		assertEquals(lines("op at world 5.0 70.0 -3.0", "op: §3Den Portalteleportpunkt: §6spot §3erstellt",
				"op: §4/Portal setteleport [teleportname]"),
				play("join op op", "move op 5 70 -3", "op /Portal setteleport spot", "op /Portal setteleport"));
		// The saved y of spot must be the player's 70.
		assertEquals(70, YamlConfiguration.loadConfiguration(new File("plugins/Portal/Locations.yml")).getDouble("spot.y"), 0);
	}
	@Test
	public void portalAloneOrUnknownWordShowsUsage() throws Exception {
		String usage = lines("p: §4/Portal set [name] [teleportname]", "p: §4/Portal setteleport [teleportname]");
		// No argument and an unknown first word print the same two usage lines.
		assertEquals(usage + usage, play("join p", "p /Portal", "p /Portal tp"));
	}
	@Test
	public void tabCompletesFirstArgumentByPrefix() throws Exception {
		// An empty prefix offers both words in this order; S finds nothing, so matching is
		// case-sensitive; a second argument gets an empty list.
		assertEquals(lines("[setteleport, set]", "[setteleport]", "[]", "[]"),
				play("join p", "tab p /Portal ", "tab p /Portal sett", "tab p /Portal S", "tab p /Portal set g"));
	}
	@Test
	public void walkingIntoPortalTeleportsToTarget() throws Exception {
		// A portal whose target nowhere was never saved leaves the player where they moved.
		assertTrue(play("join op op", "hold op WOOD_AXE", "left op 0 64 0", "right op 3 66 3", "op /Portal set gate nowhere",
				"move op 1 65 2").endsWith(lines("op at world 1.0 65.0 2.0")));
		buildGate();
		// 1 65 2 lies inside the gate and goes to hub; 4 64 0 is one block past x 3, so the player
		// stays.
		assertEquals(lines("op at world 10.0 64.0 10.0", "op at world 4.0 64.0 0.0"), play("move op 1 65 2", "move op 4 64 0"));
	}
	@Test
	public void locationsManagerReadsBackWhatItSaved() {
		// Used without any server or plug-in.
		LocationsManager lm = new LocationsManager(null);
		lm.setLocation("Lobby", "world_nether", 1, 2, 3, 90, 45);
		lm.setSpawn("red", 2, "world", 4, 5, 6, 0, 0);
		lm.setDeathmatch(1, "world", 7, 8, 9, 0, 0);
		Location spot = new Location(Bukkit.getWorld("world"), 1, 2, 3);
		spot.setYaw(37.8f);
		spot.setPitch(-12.9f);
		lm.setLocation("spot", spot);
		// as after a restart
		LocationsManager.cfg = YamlConfiguration.loadConfiguration(LocationsManager.file);
		// The call with no name returns what was set as Lobby.
		assertEquals("world_nether 1.0 2.0 3.0", lm.getLocation().toString());
		assertEquals(90, lm.getLocation().getYaw(), 0);
		assertEquals("world 4.0 5.0 6.0", lm.getLocation(2, "red").toString());
		assertEquals("world 7.0 8.0 9.0", lm.getLocation("Deathmatch.1").toString());
		// Yaw 37.8 and pitch -12.9 come back as 37 and -12, so the fraction is lost on the way
		// through the file.
		assertEquals(37, lm.getLocation("spot").getYaw(), 0);
		assertEquals(-12, lm.getLocation("spot").getPitch(), 0);
		// An unknown name yields a location with y 0, not null.
		assertEquals(0, lm.getLocation("nowhere").getY(), 0);
	}
	@Test
	public void cuboidHoldsBlocksBetweenCornersInTheirWorld() {
		World world = Bukkit.getWorld("world");
		// The corners are given high first, so contains must order each axis itself.
		Cuboid c = new Cuboid(new Location(world, 3, 66, 3), new Location(world, 0, 64, 0));
		// 0.2 and 3.9 floor to blocks 0 and 3, the two ends of the range, so both count.
		assertTrue(c.contains(new Location(world, 0.2, 64, 3.9)));
		assertTrue(c.contains(new Location(world, 3.9, 66.5, 0)));
		// x 4 is block 4, past 3; below, -0.1 floors to block -1, under 0.
		assertFalse(c.contains(new Location(world, 4, 65, 1)));
		assertFalse(c.contains(new Location(world, -0.1, 65, 1)));
		// The same coordinates in another world are outside.
		assertFalse(c.contains(new Location(Bukkit.getWorld("world_nether"), 1, 65, 1)));
	}
}
