/*
 * Tests drive TreeAid through the org.bukkit server classes in this project, in the working
 * directory target/. Each test calls start(), which writes or removes the configuration file,
 * makes a Server, and loads and enables the plug-in. It then builds trees block by block in the
 * server's single World and breaks blocks as a Player through Server.breakBlock. That call fires a
 * BlockBreakEvent and turns the block to AIR unless a listener cancels it. Assertions read back
 * blocks, dropped items, player messages, the configuration file and console text captured from
 * System.out, so start() must run before any helper that uses server, world or plugin.
 */
package me.garrivik.TreeAid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.TreeSpecies;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

// Each test runs TreeAid as the stand-in server loads it, in the working directory target/
class TreeAidTest {

	/**
	 * The path is relative, so it resolves under the working directory, and start() rewrites or
	 * deletes it before every server start.
	 */
	static final Path CONFIG = Paths.get("plugins/TreeAid/configuration.txt");

	/**
	 * Grass sits at y 63, so trunks start at y 64, which is why trunk heights are asserted as
	 * lists like 64, 65, 66.
	 */
	static final int GROUND = 63;

	Server server;

	Plugin plugin;

	World world;

	/**
	 * Taken when the test object is built, before captureConsole swaps System.out, so
	 * restoreConsole can put the real stream back.
	 */
	PrintStream stdout = System.out;

	ByteArrayOutputStream console = new ByteArrayOutputStream();

	@BeforeEach
	void captureConsole() {
		// Autoflush makes each println reach the buffer at once, so console() sees text printed
		// just before it is read.
		System.setOut(new PrintStream(console, true));
	}

	@AfterEach
	void restoreConsole() {
		System.setOut(stdout);
	}

	// A server with TreeAid enabled, from these configuration lines (none: no file)
	void start(String... configuration) throws Exception {
		// Deleting first means a call with no lines leaves no file, and the plug-in must write its
		// defaults.
		Files.deleteIfExists(CONFIG);
		if (configuration.length > 0) {
			Files.createDirectories(CONFIG.getParent());
			Files.write(CONFIG, Arrays.asList(configuration));
		}
		// Building a Server makes it Bukkit's running server, so a second start() in one test
		// replaces the world, players and dropped items of the first.
		server = new Server();
		plugin = server.getPluginManager().loadPlugin();
		server.getPluginManager().enablePlugin(plugin);
		world = server.getWorld();
	}

	// A trunk of logs on grass from y 64 up, under a 3x3 crown of natural leaves (or of AIR)
	void plant(int x, int z, int height, TreeSpecies species, Material crown) {
		world.getBlockAt(x, GROUND, z).setType(Material.GRASS);
		for (int y = GROUND + 1; y <= GROUND + height; y++) {
			world.getBlockAt(x, y, z).setType(Material.LOG);
			// setType resets the data to 0, so the species byte must be set after the type, never
			// before.
			world.getBlockAt(x, y, z).setData(species.getData());
		}
		for (int dx = -1; dx <= 1; dx++) {
			for (int dz = -1; dz <= 1; dz++) {
				// The crown is the layer just above the top log; with AIR as crown the trunk
				// stands bare.
				Block leaves = world.getBlockAt(x + dx, GROUND + height + 1, z + dz);
				leaves.setType(crown);
				leaves.setData(species.getData());
			}
		}
	}

	// The heights of the logs standing at x, z
	List<Integer> trunk(int x, int z) {
		List<Integer> heights = new ArrayList<Integer>();
		// Only y 64 to 82 is scanned, and heights come back in ascending order.
		for (int y = GROUND + 1; y < GROUND + 20; y++) {
			if (world.getBlockAt(x, y, z).getType() == Material.LOG) {
				heights.add(y);
			}
		}
		return heights;
	}

	Player player(GameMode mode, Material hand) {
		Player player = server.addPlayer(mode);
		player.setItemInHand(new ItemStack(hand));
		return player;
	}

	boolean chop(Player player, int x, int z) {
		// The foot is always the log at y 64; false means the event was cancelled and the clicked
		// block kept.
		return server.breakBlock(player, world.getBlockAt(x, GROUND + 1, z));
	}

	String console() {
		return console.toString(StandardCharsets.UTF_8);
	}

	@Test
	void startWritesDefaultsAndStopSaysSo() throws Exception {
		start();
		List<String> lines = Files.readAllLines(CONFIG);
		for (String line : new String[] { "cache_clear_time=1800", "forest_max_size=10000", "logging_or_anticheat=true",
				"chop_full_jungle_tree=true", "chop_full_pine_tree=true", "chop_full_generic_tree=false",
				"chop_full_birch_tree=false", "tree_cut_send_message=false", "tree_cut_message=" }) {
			// Passing the line as the message names the default that was missing.
			assertTrue(lines.contains(line), line);
		}
		assertTrue(console().contains("TreeAid 1.0 enabled!"));
		server.getPluginManager().disablePlugin(plugin);
		assertTrue(console().contains("TreeAid 1.0 disabled."));
	}

	@Test
	void settingsAreReadAndWrittenBackKeepingDefaultsForBadLines() throws Exception {
		start("cache_clear_time=60", "forest_max_size=abc", "logging_or_anticheat=", "chop_full_birch_tree=true",
				"tree_cut_send_message=true", "tree_cut_message=Logs left: %a");
		List<String> lines = Files.readAllLines(CONFIG);
		// forest_max_size=abc and the empty logging_or_anticheat fall back to 10000 and true,
		// while the valid lines are written back unchanged.
		for (String line : new String[] { "cache_clear_time=60", "forest_max_size=10000", "logging_or_anticheat=true",
				"chop_full_birch_tree=true", "tree_cut_send_message=true", "tree_cut_message=Logs left: %a" }) {
			assertTrue(lines.contains(line), line);
		}
		WriteStream stream = new WriteStream("plugins/TreeAid/part.txt");
		stream.print("a=");
		stream.print(1);
		stream.close();
		// Exact equality shows that print adds no separator or line break between the text and the
		// number.
		assertEquals("a=1", Files.readString(Paths.get("plugins/TreeAid/part.txt")));
	}

	@Test
	void breakingTheFootFellsTheTreeFromItsTop() throws Exception {
		start();
		plant(0, 0, 4, TreeSpecies.GENERIC, Material.LEAVES);
		Player player = player(GameMode.SURVIVAL, Material.AIR);
		// With height 4, logs stand at 64 to 67; the chop is cancelled and the top log at 67 drops
		// instead of the foot.
		assertFalse(chop(player, 0, 0));
		assertEquals(List.of(64, 65, 66), trunk(0, 0));
		assertEquals(1, world.getDroppedItems().size());
		ItemStack dropped = world.getDroppedItems().get(0).getItemStack();
		assertEquals(Material.LOG, dropped.getType());
		assertEquals(1, dropped.getAmount());
		assertEquals(0, dropped.getDurability());
		// Three more chops take 66, then 65, then the foot itself, each still reported as not
		// broken.
		for (int left = 2; left >= 0; left--) {
			assertFalse(chop(player, 0, 0));
			assertEquals(left, trunk(0, 0).size());
		}
		assertEquals(4, world.getDroppedItems().size());

		plant(10, 0, 3, TreeSpecies.BIRCH, Material.LEAVES);
		chop(player, 10, 0);
		// Index 4 is the first drop after the oak's four, and its durability 2 is BIRCH's species
		// byte.
		assertEquals(2, world.getDroppedItems().get(4).getItemStack().getDurability());
		// A cached log that is no longer there is not taken: the dirt now in its place stays
		world.getBlockAt(10, GROUND + 2, 0).setType(Material.DIRT);
		chop(player, 10, 0);
		assertEquals(Material.DIRT, world.getBlockAt(10, GROUND + 2, 0).getType());
	}

	// The foot breaks as usual, and the rest of the trunk stands
	void assertBreaksAsUsual(Player player, int x, int z, int height) {
		assertTrue(chop(player, x, z));
		assertEquals(height - 1, trunk(x, z).size());
		// Only the foot is gone, and the list of drops stays empty because the plug-in did not
		// act.
		assertFalse(trunk(x, z).contains(GROUND + 1));
		assertEquals(0, world.getDroppedItems().size());
	}

	@Test
	void playersBlocksAndTreesThatAreLeftAlone() throws Exception {
		start();
		assertBreaksAsUsual(player(GameMode.CREATIVE, Material.AIR), 0, 0, plantOak(0));
		Player refused = player(GameMode.SURVIVAL, Material.AIR);
		// A value set on the player overrides the default the plug-in declares for treeaid.use.
		refused.setPermission("treeaid.use", false);
		assertBreaksAsUsual(refused, 10, 0, plantOak(10));
		Player player = player(GameMode.SURVIVAL, Material.AIR);
		plantOak(20);
		// GROUND + 4 is y 67, a leaf in the crown, not a log, so the trunk keeps all three logs.
		assertTrue(server.breakBlock(player, world.getBlockAt(20, GROUND + 4, 0)));
		assertEquals(3, trunk(20, 0).size());
		plant(30, 0, 3, TreeSpecies.GENERIC, Material.AIR);
		assertBreaksAsUsual(player, 30, 0, 3);
		plantOak(40);
		// One placed leaf (no-decay bit 4) makes it a build
		world.getBlockAt(40, GROUND + 4, 0).setData((byte) 4);
		assertBreaksAsUsual(player, 40, 0, 3);

		// With the limit lowered to 10, the same oak of three logs and nine leaves is left to
		// break as usual.
		start("forest_max_size=10");
		assertBreaksAsUsual(player(GameMode.SURVIVAL, Material.AIR), 0, 0, plantOak(0));
	}

	// An oak of three logs and nine leaves at x, 0
	int plantOak(int x) {
		plant(x, 0, 3, TreeSpecies.GENERIC, Material.LEAVES);
		return 3;
	}

	@Test
	void eachFelledLogWearsTheAxe() throws Exception {
		start();
		plantOak(0);
		Player player = player(GameMode.SURVIVAL, Material.IRON_AXE);
		chop(player, 0, 0);
		chop(player, 0, 0);
		assertEquals(2, player.getItemInHand().getDurability());
		// At maximal durability, one more felled log wears the axe out and leaves AIR in the hand.
		player.getItemInHand().setDurability(Material.IRON_AXE.getMaxDurability());
		chop(player, 0, 0);
		assertEquals(Material.AIR, player.getItemInHand().getType());
	}

	@Test
	void theFirstChopOfATreeTellsTheLogsLeft() throws Exception {
		start("tree_cut_send_message=true", "tree_cut_message=Logs left: %a");
		plant(0, 0, 4, TreeSpecies.GENERIC, Material.LEAVES);
		Player player = player(GameMode.SURVIVAL, Material.AIR);
		chop(player, 0, 0);
		chop(player, 0, 0);
		// The second chop, on a tree already known, sends no message.
		assertEquals(1, player.getMessages().size());
		// After the first chop, 3 of the 4 logs remain; endsWith leaves room for any text sent
		// before the configured message.
		assertTrue(player.getMessages().get(0).endsWith("Logs left: 3"), player.getMessages().get(0));
	}

	@Test
	void antiCheatModeLetsAnotherPluginVetoTheChop() throws Exception {
		start("logging_or_anticheat=false");
		server.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void onBreak(BlockBreakEvent event) {
				// Comparing with == works because World.getBlockAt keeps one Block object per
				// position; the vetoed block is the top log of the oak at x 0.
				if (event.getBlock() == world.getBlockAt(0, GROUND + 3, 0)) {
					event.setCancelled(true);
				}
			}
		}, plugin);
		Player player = player(GameMode.SURVIVAL, Material.AIR);
		// The plug-in's own break of the top log is vetoed, so the foot breaks as usual and
		// nothing drops.
		assertBreaksAsUsual(player, 0, 0, plantOak(0));
		plantOak(10);
		assertFalse(chop(player, 10, 0));
		// The veto names only x 0, so at x 10 the top log goes as it does when logging is on.
		assertEquals(List.of(64, 65), trunk(10, 0));
	}

	/**
	 * The four columns form a 2x2 square, the shape of a large jungle tree.
	 */
	static final int[][] COLUMNS = { { 0, 0 }, { 1, 0 }, { 0, 1 }, { 1, 1 } };

	// Four jungle trunks of three logs side by side
	void plantJungle() {
		for (int[] column : COLUMNS) {
			plant(column[0], column[1], 3, TreeSpecies.JUNGLE, Material.LEAVES);
		}
	}

	int logsOfJungle() {
		int logs = 0;
		for (int[] column : COLUMNS) {
			logs += trunk(column[0], column[1]).size();
		}
		return logs;
	}

	@Test
	void a2x2JungleTreeIsFelledWholeOnlyWhenSet() throws Exception {
		start();
		plantJungle();
		Player player = player(GameMode.SURVIVAL, Material.AIR);
		for (int chops = 1; chops <= 12; chops++) {
			// Once the lowest layer is all that is left, the clicked log may go first; a foot still
			// standing is clicked then
			int[] foot = COLUMNS[0];
			// Ends on the first column in this order that still has logs; for example, with (0,0)
			// empty and (1,0) standing, (1,0) is clicked.
			for (int[] column : COLUMNS) {
				if (trunk(foot[0], foot[1]).isEmpty()) {
					foot = column;
				}
			}
			assertFalse(chop(player, foot[0], foot[1]));
			// Each chop removes exactly one of the 12 logs across all four columns.
			assertEquals(12 - chops, logsOfJungle());
			// After four chops the whole top layer at y 66 is gone from all columns before any
			// lower log.
			if (chops == 4) {
				for (int[] column : COLUMNS) {
					assertEquals(List.of(64, 65), trunk(column[0], column[1]));
				}
			}
		}

		start("chop_full_jungle_tree=false");
		plantJungle();
		player = player(GameMode.SURVIVAL, Material.AIR);
		for (int chops = 1; chops <= 3; chops++) {
			chop(player, 0, 0);
		}
		// With the setting off, three chops empty only the clicked trunk, and the other 9 logs
		// stand.
		assertEquals(List.of(), trunk(0, 0));
		assertEquals(9, logsOfJungle());
	}

	@Test
	void theCacheIsClearedAfterItsTime() throws Exception {
		start("cache_clear_time=1", "tree_cut_send_message=true", "tree_cut_message=%a left");
		plant(0, 0, 5, TreeSpecies.GENERIC, Material.LEAVES);
		// A leaf low on the trunk keeps leaves on it once its top is gone
		world.getBlockAt(1, GROUND + 2, 0).setType(Material.LEAVES);
		Player player = player(GameMode.SURVIVAL, Material.AIR);
		chop(player, 0, 0);
		// 19 ticks is just under the one second set as cache_clear_time, so the second chop still
		// finds the tree cached and sends nothing.
		server.tick(19);
		chop(player, 0, 0);
		assertEquals(1, player.getMessages().size());
		// The 20th tick completes one second at 20 ticks a second; the next chop is a first chop
		// again and reports 2 logs left of 64, 65 and 66.
		server.tick(1);
		chop(player, 0, 0);
		assertEquals(2, player.getMessages().size());
		assertTrue(player.getMessages().get(1).endsWith("2 left"), player.getMessages().get(1));
	}

	@Test
	void metricsReportToTheSetAddress() throws Exception {
		BlockingQueue<String> reports = new ArrayBlockingQueue<String>(10);
		// Port 0 lets the system pick a free port, read back below to build the address.
		HttpServer stats = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		stats.createContext("/", exchange -> {
			reports.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			// A length of -1 sends the 200 response with no body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		stats.start();
		try {
			// Set before start() because Metrics reads the address when it is constructed.
			System.setProperty("treeaid.metrics.url", "http://127.0.0.1:" + stats.getAddress().getPort() + "/stats");
			start();
			// The player joins before the tick, so the report counts one online player.
			server.addPlayer(GameMode.SURVIVAL);
			server.tick(1);
			// Waits at most ten seconds; null means no report came, which assertNotNull catches.
			String report = reports.poll(10, TimeUnit.SECONDS);
			assertNotNull(report);
			for (String part : new String[] { "name=TreeAid", "version=1.0", "players=1" }) {
				assertTrue(report.contains(part), report);
			}
		} finally {
			System.clearProperty("treeaid.metrics.url");
			stats.stop(0);
		}
		// Reset so the earlier enable message cannot satisfy the check; without the address the
		// plug-in must still enable.
		console.reset();
		start();
		assertTrue(console().contains("TreeAid 1.0 enabled!"));
	}

	@Test
	void bukkitUtilsHelpers() {
		assertTrue(BukkitUtils.equalsParsed("Oak", "oak,birch"));
		// The list is split on commas without trimming, so " birch" does not match birch.
		assertFalse(BukkitUtils.equalsParsed("birch", "oak, birch"));
		// A name counts as matching when it is a listed word followed by a space, as in "birch
		// log".
		assertTrue(BukkitUtils.equalsParsedOrStartsWithSpace("birch log", "oak,birch"));
		assertFalse(BukkitUtils.equalsParsedOrStartsWithSpace("birchlog", "oak,birch"));
		assertEquals("a,b", BukkitUtils.combine(new ArrayList<String>(List.of("a", "b")), ","));
		String[] names = BukkitUtils.convertObjects(new ArrayList<String>(List.of("a", "b")));
		assertEquals("b", names[1]);
		// Rounds to the nearest multiple of the step: 18 to 20 with step 5, 7.3 to 7.5 with step
		// 0.5.
		assertEquals(20, BukkitUtils.round(18, 5));
		assertEquals(7.5, BukkitUtils.round(7.3, 0.5));
		boolean[] seen = new boolean[5];
		for (int i = 0; i < 200; i++) {
			int value = BukkitUtils.randomInt(2, 4);
			assertTrue(value >= 2 && value <= 4, "" + value);
			seen[value] = true;
		}
		// Both ends are reached, so randomInt includes 2 and 4; seen has five slots so value can
		// index it directly.
		assertTrue(seen[2] && seen[4]);
	}
}
