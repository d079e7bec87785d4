/*
 * A Bukkit plugin that chops trees from the top down. When a survival or adventure player breaks a
 * log, it cancels that break and removes the highest log of the connected tree instead, dropping
 * it as an item. onBlockBreak asks getHighestTreeLog for the log to take. That method either pops
 * the next log from a cached tree in trees, or finds the tree afresh with a breadth-first search
 * over same-species logs and leaves, then caches the remaining logs. The cache is shared state
 * that a repeating task empties, and load runs before that task is scheduled because the interval
 * comes from the key=value configuration file it reads and rewrites.
 */
package me.garrivik.TreeAid;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.TreeSpecies;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class TreeAid extends JavaPlugin implements Listener {

	/**
	 * Cache of trees already detected: each inner set holds the coordinates of one tree's logs
	 * that have not been handed out yet. getHighestTreeLog and addTree replace it with a rebuilt
	 * set rather than editing it in place, and they leave out empty trees.
	 */
	HashSet<HashSet<Coordinates>> trees = new HashSet<HashSet<Coordinates>>();

	/**
	 * True only while this plugin fires its own BlockBreakEvent, so that onBlockBreak ignores the
	 * nested call.
	 */
	private boolean ownCall = false;

	private Metrics metrics;

	// Configuration START

	long config_cacheClearTime, config_forestMaxSize;
	/**
	 * Filled with defaults and then file values by load, and written back by save.
	 */
	boolean config_loggingOrAnticheat, config_chopFullJungleTree, config_chopFullPineTree, config_chopFullGenericTree,
			config_chopFullBirchTree, config_treeCutSendMessage;
	String config_treeCutMessage;

	// Configuration END

	public void onEnable() {
		// If metrics fail to start with an IOException, the error is ignored and enabling
		// continues.
		try {
			metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e) {
		}

		log("Creating folders...");
		BukkitUtils.createDirectory("plugins/TreeAid");

		log("Registering events...");
		getServer().getPluginManager().registerEvents(this, this);

		log("Loading data...");
		// Must come before scheduling, since the task period is read from config_cacheClearTime.
		load();

		log("Starting schedulers...");
		// The interval is given in seconds and scheduled in ticks at 20 per second, so the default
		// 1800 s becomes 36000 ticks for both the first delay and the period.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			public void run() {
				clearTreesCache();
			}
		}, config_cacheClearTime * 20, config_cacheClearTime * 20);

		log(getDescription().getName() + " " + getDescription().getVersion() + " enabled!");
		log("Made by " + ChatColor.GREEN + "Sylvan" + ChatColor.WHITE + ":)");
	}

	public void onDisable() {
		log(getDescription().getName() + " " + getDescription().getVersion() + " disabled.");
		log("Made by " + ChatColor.GREEN + "Sylvan" + ChatColor.WHITE + ":)");
	}

	// Log a message with the plugin's name in front
	void log(String msg) {
		getServer().getConsoleSender().sendMessage(ChatColor.WHITE + "[" + getDescription().getName() + "] " + msg);
	}

	// Load configuration & such
	void load() {
		// Defaults are set first, so a key that is missing or fails to parse keeps its default.
		config_cacheClearTime = 1800L;
		config_forestMaxSize = 10000L;
		config_loggingOrAnticheat = true;
		config_chopFullJungleTree = true;
		config_chopFullPineTree = true;
		config_chopFullGenericTree = false;
		config_chopFullBirchTree = false;
		config_treeCutSendMessage = false;
		config_treeCutMessage = "";

		ReadStream stream = new ReadStream("plugins/TreeAid/configuration.txt");
		String line = stream.readLine();
		while (line != null) {
			try {
				// Comment lines and lines without '=' are skipped, and keys are matched ignoring
				// case but not spaces. A key with nothing after '=' has no parts[1], and that
				// throws.
				if (line.contains("=") && !line.startsWith("#")) {
					// Only the text between the first and second '=' is used as the value.
					String[] parts = line.split("=");
					if (parts[0].equalsIgnoreCase("cache_clear_time")) {
						config_cacheClearTime = Long.parseLong(parts[1]);
					} else if (parts[0].equalsIgnoreCase("forest_max_size")) {
						config_forestMaxSize = Long.parseLong(parts[1]);
					} else if (parts[0].equalsIgnoreCase("logging_or_anticheat")) {
						config_loggingOrAnticheat = Boolean.parseBoolean(parts[1]);
					} else if (parts[0].equalsIgnoreCase("chop_full_jungle_tree")) {
						config_chopFullJungleTree = Boolean.parseBoolean(parts[1]);
					} else if (parts[0].equalsIgnoreCase("chop_full_pine_tree")) {
						config_chopFullPineTree = Boolean.parseBoolean(parts[1]);
					} else if (parts[0].equalsIgnoreCase("chop_full_generic_tree")) {
						config_chopFullGenericTree = Boolean.parseBoolean(parts[1]);
					} else if (parts[0].equalsIgnoreCase("chop_full_birch_tree")) {
						config_chopFullBirchTree = Boolean.parseBoolean(parts[1]);
					} else if (parts[0].equalsIgnoreCase("tree_cut_send_message")) {
						config_treeCutSendMessage = Boolean.parseBoolean(parts[1]);
					} else if (parts[0].equalsIgnoreCase("tree_cut_message")) {
						config_treeCutMessage = parts[1];
					}
				}
			} catch (Exception e) {
			}
			line = stream.readLine();
		}
		stream.close();
		// Writing straight back restores the explanatory comments and adds any missing keys with
		// their current values.
		save();
	}

	// Save configuration & such
	void save() {

		WriteStream stream = new WriteStream("plugins/TreeAid/configuration.txt");
		stream.println("# Configuration file for TreeAid by Sylvan");
		stream.println();

		stream.println("# Interval to clear the cache (in seconds)");
		stream.println("cache_clear_time=" + config_cacheClearTime);
		stream.println();

		stream.println("# The maximal size of a forest to be checked (in blocks)");
		stream.println("forest_max_size=" + config_forestMaxSize);
		stream.println();

		stream.println("# Whether to enable logging plugins (like MoreProtect or Towny) or anti-cheat plugins (like NoCheatPlus)");
		stream.println("# true = enable logging plugins, false = enable anti-cheat plugins");
		stream.println("logging_or_anticheat=" + config_loggingOrAnticheat);
		stream.println();

		stream.println("# Whether to detect 2x2 jungle trees");
		stream.println("chop_full_jungle_tree=" + config_chopFullJungleTree);
		stream.println();

		stream.println("# Whether to detect 2x2 pine trees");
		stream.println("chop_full_pine_tree=" + config_chopFullPineTree);
		stream.println();

		stream.println("# Whether to detect 2x2 generic trees");
		stream.println("chop_full_generic_tree=" + config_chopFullGenericTree);
		stream.println();

		stream.println("# Whether to detect 2x2 birch trees");
		stream.println("chop_full_birch_tree=" + config_chopFullBirchTree);
		stream.println();

		stream.println("# Whether to send a message when a player starts cutting a tree");
		stream.println("tree_cut_send_message=" + config_treeCutSendMessage);
		stream.println();

		stream.println("# The message to be sent when a player starts cutting a tree");
		stream.println("# (You can use %a for the amount of logs left)");
		stream.println("tree_cut_message=" + config_treeCutMessage);

		stream.close();
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBlockBreak(BlockBreakEvent event) {
		if (ownCall) {
			return;
		}
		if (event.isCancelled()) {
			return;
		}
		Block b = event.getBlock();
		if (!isLog(b.getType())) {
			return;
		}
		Player p = event.getPlayer();
		if (p.getGameMode() != GameMode.SURVIVAL && p.getGameMode() != GameMode.ADVENTURE) {
			return;
		}
		if (!p.hasPermission("treeaid.use")) {
			return;
		}
		// Returns the log to remove, which is the top of the tree rather than the clicked block b.
		DetectionResult result = getHighestTreeLog(b);
		if (!result.isValid()) {
			return;
		}
		Block nb = result.getBlock();
		boolean valid = true;
		// In anti-cheat mode a separate BlockBreakEvent is raised for the top log, so other
		// plugins can veto its removal. ownCall is set around the call so that this handler does
		// not react to it.
		if (!config_loggingOrAnticheat) {
			ownCall = true;
			BlockBreakEvent bbe = new BlockBreakEvent(nb, p);
			Bukkit.getPluginManager().callEvent(bbe);
			ownCall = false;
			valid = !bbe.isCancelled();
		}

		if (valid) {
			ItemStack hand = p.getItemInHand();
			// The drop uses the top log's material, with its durability set to the species value
			// (0 to 3), so the item matches the wood type whatever way the log faced.
			ItemStack toDrop = new ItemStack(nb.getType(), 1);
			toDrop.setDurability(getSpeciesDataToDropItem(nb));
			// The item spawns 2.2 blocks from the clicked log, opposite the player's view
			// direction, which is toward the player. Its velocity is zeroed so it stays where it
			// spawns.
			Item item = b.getWorld().dropItem(
					b.getLocation().add(p.getLocation().getDirection().normalize().multiply(-2.2)), toDrop);
			item.setVelocity(new Vector(0, 0, 0));
			nb.setType(Material.AIR);
			nb.getState().setData(new MaterialData(Material.AIR));
			Material type = hand.getType();
			if (type == Material.DIAMOND_AXE || type == Material.GOLD_AXE || type == Material.IRON_AXE
					|| type == Material.STONE_AXE || type == Material.WOOD_AXE) {
				int lvl = 0;
				if (hand.containsEnchantment(Enchantment.DURABILITY)) {
					lvl = hand.getEnchantmentLevel(Enchantment.DURABILITY);
				}
				// The chance of taking damage is 1/(level+1): 1.0 with no Unbreaking and 0.25 at
				// level 3. This mirrors one damage point per use.
				double chance = (100D / (lvl + 1)) / 100D;
				if (Math.random() < chance) {
					short newDurability = (short) (hand.getDurability() + 1);
					// The axe is removed once the new damage exceeds the material's maximum.
					if (newDurability > type.getMaxDurability()) {
						p.setItemInHand(new ItemStack(Material.AIR));
					} else {
						hand.setDurability(newDurability);
						p.setItemInHand(hand);
					}
				}
			}
			// The player's own break is cancelled, so the clicked log stays and only the top log
			// disappears.
			event.setCancelled(true);
			// The message is sent only when the tree was freshly detected; logs taken from the
			// cache report 0 logs left. %a is replaced by the count, so with 12 logs left, "%a to
			// go" becomes "12 to go".
			if (result.isNewTree()) {
				int logsLeft = result.getLogsLeft();
				if (logsLeft > 0 && config_treeCutSendMessage && config_treeCutMessage != "") {
					p.sendMessage(ChatColor.GRAY + "[" + ChatColor.GREEN + "TreeAid" + ChatColor.GRAY + "] "
							+ ChatColor.WHITE + config_treeCutMessage.replaceAll("%a", logsLeft + ""));
				}
			}
		}
	}

	// Get the highest log in a tree
	public DetectionResult getHighestTreeLog(Block b) {
		Material type = b.getType();
		if (!isLog(type)) {
			return DetectionResult.getInvalidDetectionResult();
		}
		Coordinates firstCoordinates = new Coordinates(b);
		World w = b.getWorld();
		// The cast relies on isLog having just confirmed that b is a LOG block.
		TreeSpecies species = ((org.bukkit.material.Tree) b.getState().getData()).getSpecies();
		HashSet<HashSet<Coordinates>> newTrees = new HashSet<HashSet<Coordinates>>();
		Coordinates alreadyNewCoordinates = null;
		// First looks for a cached tree that contains the clicked log. If one does, its highest
		// remaining log is taken out and kept as the answer. When several logs share the top
		// height, the first one in set iteration order wins.
		for (HashSet<Coordinates> thisTree : trees) {
			if (actuallyContains(thisTree, firstCoordinates)) {
				Coordinates highestCoordinate = null;
				for (Coordinates cRightNow : thisTree) {
					if (highestCoordinate == null) {
						highestCoordinate = cRightNow;
					} else {
						if (cRightNow.y > highestCoordinate.y) {
							highestCoordinate = cRightNow;
						}
					}
				}
				if (highestCoordinate != null) {
					alreadyNewCoordinates = highestCoordinate;
					thisTree.remove(highestCoordinate);
				}
				if (thisTree.size() > 0) {
					newTrees.add(thisTree);
				}
			} else {
				if (thisTree.size() > 0) {
					newTrees.add(thisTree);
				}
			}
		}
		trees = newTrees;
		// A cached log that is no longer a log (removed or replaced since) is not handed out; the
		// tree is detected afresh from the clicked log instead.
		if (alreadyNewCoordinates != null && isLog(alreadyNewCoordinates.toBlock(w).getType())) {
			return DetectionResult.getValidDetectionResult(alreadyNewCoordinates.toBlock(w), false, 0);
		}
		// Breadth-first search from the clicked log. toCheck is the FIFO queue, checked holds the
		// visited blocks, and logs collects every log reached.
		HashSet<Coordinates> logs = new HashSet<Coordinates>();
		HashSet<Coordinates> checked = new HashSet<Coordinates>();
		ArrayList<Coordinates> toCheck = new ArrayList<Coordinates>();
		toCheck.add(firstCoordinates);
		boolean failed = false;
		boolean goodLeaves = false;
		// The limit counts both visited and queued blocks. With the default 10000, a larger
		// connected forest makes detection fail at the size check after the loop.
		while (toCheck.size() > 0 && checked.size() + toCheck.size() < config_forestMaxSize && !failed) {
			Coordinates current = toCheck.get(0);
			HashSet<Coordinates> adjacent = current.getAdjancentPoints();
			for (Coordinates c : adjacent) {
				if (!actuallyContains(checked, c) && !actuallyContains(toCheck, c)) {
					Block cb = c.toBlock(w);
					if (isLog(cb.getType()) || isLeaves(cb.getType())) {
						// Neighbours of another species are never queued, so the search does not
						// spread into touching trees of a different wood.
						if (getTreeSpecies(cb) != species) {
							continue;
						}
						toCheck.add(c);
					}
				}
			}
			Block nb = current.toBlock(w);
			if (isLog(nb.getType())) {
				logs.add(current);
			} else if (isLeaves(nb.getType())) {
				// Any reached leaves block whose data has bit 4 set fails the whole detection. At
				// least one leaves block without that bit is required, and goodLeaves records
				// that.
				if ((getSpeciesData(nb) & 4) != 0) {
					failed = true;
				} else {
					goodLeaves = true;
				}
			}
			toCheck.remove(0);
			checked.add(current);
		}
		if (failed) {
			return DetectionResult.getInvalidDetectionResult();
		} else {
			if (!goodLeaves) {
				return DetectionResult.getInvalidDetectionResult();
			}
		}
		// Reaching the size limit means the tree was not fully explored, so no result is given.
		if (checked.size() + toCheck.size() >= config_forestMaxSize) {
			return DetectionResult.getInvalidDetectionResult();
		}
		// For species whose 2x2 option is on, the clicked trunk column is widened to its eight
		// horizontal neighbours, so every column of a 2x2 trunk counts as the clicked trunk.
		boolean checkForSideNotLowerEqualLogs = false;
		if (species == TreeSpecies.JUNGLE && config_chopFullJungleTree) {
			checkForSideNotLowerEqualLogs = true;
		} else if (species == TreeSpecies.REDWOOD && config_chopFullPineTree) {
			checkForSideNotLowerEqualLogs = true;
		} else if (species == TreeSpecies.GENERIC && config_chopFullGenericTree) {
			checkForSideNotLowerEqualLogs = true;
		} else if (species == TreeSpecies.BIRCH && config_chopFullBirchTree) {
			checkForSideNotLowerEqualLogs = true;
		}
		HashSet<Coordinates> notLowerEqualLogs = new HashSet<Coordinates>();
		Coordinates nowCheckingNotLowerEqual = firstCoordinates;
		Block nowCheckingNotLowerEqualBlock = nowCheckingNotLowerEqual.toBlock(w);
		// Walks down from the clicked log while it or any of its eight neighbours is a log,
		// recording each 3x3 layer. Any exception ends the walk and keeps the layers already
		// collected.
		if (checkForSideNotLowerEqualLogs) {
			try {
				while (isLog(nowCheckingNotLowerEqualBlock.getType())
						|| isLog(nowCheckingNotLowerEqualBlock.getRelative(BlockFace.NORTH).getType())
						|| isLog(nowCheckingNotLowerEqualBlock.getRelative(BlockFace.SOUTH_WEST).getType())
						|| isLog(nowCheckingNotLowerEqualBlock.getRelative(BlockFace.SOUTH_EAST).getType())
						|| isLog(nowCheckingNotLowerEqualBlock.getRelative(BlockFace.NORTH_WEST).getType())
						|| isLog(nowCheckingNotLowerEqualBlock.getRelative(BlockFace.NORTH_EAST).getType())
						|| isLog(nowCheckingNotLowerEqualBlock.getRelative(BlockFace.EAST).getType())
						|| isLog(nowCheckingNotLowerEqualBlock.getRelative(BlockFace.WEST).getType())
						|| isLog(nowCheckingNotLowerEqualBlock.getRelative(BlockFace.SOUTH).getType())) {
					notLowerEqualLogs.add(nowCheckingNotLowerEqual);
					notLowerEqualLogs.add(nowCheckingNotLowerEqual.getNorth());
					notLowerEqualLogs.add(nowCheckingNotLowerEqual.getSouth());
					notLowerEqualLogs.add(nowCheckingNotLowerEqual.getWest());
					notLowerEqualLogs.add(nowCheckingNotLowerEqual.getEast());
					notLowerEqualLogs.add(nowCheckingNotLowerEqual.getNorthWest());
					notLowerEqualLogs.add(nowCheckingNotLowerEqual.getNorthEast());
					notLowerEqualLogs.add(nowCheckingNotLowerEqual.getSouthWest());
					notLowerEqualLogs.add(nowCheckingNotLowerEqual.getSouthEast());
					nowCheckingNotLowerEqual = nowCheckingNotLowerEqual.getDown();
					nowCheckingNotLowerEqualBlock = nowCheckingNotLowerEqual.toBlock(w);
				}
			} catch (Exception e) {
			}
		} else {
			// Without the 2x2 option, only the straight column of logs from the clicked log
			// downward is recorded.
			try {
				while (isLog(nowCheckingNotLowerEqualBlock.getType())) {
					notLowerEqualLogs.add(nowCheckingNotLowerEqual);
					nowCheckingNotLowerEqual = nowCheckingNotLowerEqual.getDown();
					nowCheckingNotLowerEqualBlock = nowCheckingNotLowerEqual.toBlock(w);
				}
			} catch (Exception e) {
			}
		}
		// Collects logs that mark other trunks: logs at or below the clicked height outside the
		// clicked column, and higher logs that are upright (data below 4, so no sideways
		// direction) and stand on grass or dirt.
		HashSet<Coordinates> lowerEqualLogs = new HashSet<Coordinates>();
		for (Coordinates c : logs) {
			if (c.y <= firstCoordinates.y) {
				if (!c.equals(firstCoordinates) && !actuallyContains(notLowerEqualLogs, c)) {
					lowerEqualLogs.add(c);
				}
			} else {
				Block cnb = c.toBlock(w);
				if (getSpeciesData(cnb) < 4) {
					Material downType = cnb.getRelative(BlockFace.DOWN).getType();
					if (downType == Material.GRASS || downType == Material.DIRT) {
						if (!actuallyContains(notLowerEqualLogs, c)) {
							lowerEqualLogs.add(c);
						}
					}
				}
			}
		}
		// Keeps a log only if no other-trunk log is nearer to it than the clicked log is. For
		// example, a log 5 away from the clicked log but 2 from another trunk is left to that
		// trunk's tree.
		HashSet<Coordinates> newLogs = new HashSet<Coordinates>();
		for (Coordinates c : logs) {
			double dist = c.distance(firstCoordinates);
			boolean wrong = false;
			for (Coordinates c2 : lowerEqualLogs) {
				if (c.distance(c2) < dist) {
					wrong = true;
					break;
				}
			}
			if (!wrong) {
				newLogs.add(c);
			}
		}
		logs = newLogs;
		Coordinates highestCoordinate = null;
		for (Coordinates c : logs) {
			if (highestCoordinate == null) {
				highestCoordinate = c;
			} else {
				if (c.y > highestCoordinate.y) {
					highestCoordinate = c;
				}
			}
		}
		if (highestCoordinate == null) {
			return DetectionResult.getInvalidDetectionResult();
		}
		// The returned top log is removed before caching, so the cached set and logsLeft hold only
		// the logs still to come.
		logs.remove(highestCoordinate);
		addTree(logs);
		return DetectionResult.getValidDetectionResult(highestCoordinate.toBlock(w), true, logs.size());
	}

	// Does a set contain something (that equals)
	public static <K> boolean actuallyContains(HashSet<K> set, K obj) {
		// Decides membership by a linear scan with equals, so the result does not depend on
		// hashCode.
		for (K element : set) {
			if (element.equals(obj)) {
				return true;
			}
		}
		return false;
	}

	// Does a list contain something (that equals)
	public static <K> boolean actuallyContains(ArrayList<K> list, K obj) {
		for (K element : list) {
			if (element.equals(obj)) {
				return true;
			}
		}
		return false;
	}

	// Add a tree to the cache
	public void addTree(HashSet<Coordinates> logs) {
		// Removes the new logs from every cached tree, so each coordinate ends up in at most one
		// cached tree, and drops trees left empty. An empty logs set is not cached.
		HashSet<HashSet<Coordinates>> newTrees = new HashSet<HashSet<Coordinates>>();
		for (HashSet<Coordinates> tree : trees) {
			for (Coordinates c : logs) {
				if (actuallyContains(tree, c)) {
					tree.remove(c);
				}
			}
			if (tree.size() > 0) {
				newTrees.add(tree);
			}
		}
		if (logs.size() > 0) {
			newTrees.add(logs);
		}
		trees = newTrees;
	}

	// Clear the trees cache
	public void clearTreesCache() {
		trees.clear();
	}

	// Is this material a log?
	public static boolean isLog(Material type) {
		// Only Material.LOG counts as a log.
		if (type == Material.LOG) {
			return true;
		}
		return false;
	}

	// Is this material leaves?
	public static boolean isLeaves(Material type) {
		if (type == Material.LEAVES) {
			return true;
		}
		return false;
	}

	// Get the data for this species
	public static byte getSpeciesData(TreeSpecies species) {
		// Maps a species to its data value; GENERIC and any other species give 0.
		switch (species) {
			case REDWOOD:
				return 1;
			case BIRCH:
				return 2;
			case JUNGLE:
				return 3;
			default:
				return 0;
		}
	}

	// Get the data to drop this type of item
	public static byte getSpeciesDataToDropItem(Block b) {
		return getSpeciesDataToDropItem(b.getState());
	}

	/**
	 * Logs give only their species value, with direction ignored. Leaves give their raw data
	 * modulo 4, so raw 6 gives 2. Anything else gives 0.
	 */
	public static byte getSpeciesDataToDropItem(BlockState blockState) {
		if (blockState.getType() == Material.LOG) {
			MaterialData materialData = blockState.getData();
			if (materialData instanceof org.bukkit.material.Tree) {
				return getSpeciesData(((org.bukkit.material.Tree) materialData).getSpecies());
			}
		} else if (blockState.getType() == Material.LEAVES) {
			return (byte) (blockState.getRawData() % 4);
		}
		return 0;
	}

	// Get the data for this block
	public static byte getSpeciesData(Block b) {
		return getSpeciesData(b.getState());
	}

	/**
	 * Logs give species plus direction data, so a birch log facing east gives 2 + 8 = 10. Leaves
	 * give their raw data unchanged, and any other block gives 0.
	 */
	public static byte getSpeciesData(BlockState blockState) {
		if (blockState.getType() == Material.LOG) {
			MaterialData materialData = blockState.getData();
			if (materialData instanceof org.bukkit.material.Tree) {
				return (byte) (getSpeciesData(((org.bukkit.material.Tree) materialData).getSpecies()) + getBlockFaceData(((org.bukkit.material.Tree) materialData)
						.getDirection()));
			}
		} else if (blockState.getType() == Material.LEAVES) {
			return blockState.getRawData();
		}
		return 0;
	}

	// Get the data from facing in a direction
	public static byte getBlockFaceData(BlockFace face) {
		// NORTH and SOUTH give 4, EAST and WEST give 8, SELF gives 12, and UP, DOWN and every
		// other face give 0.
		switch (face) {
			case SOUTH:
			case NORTH:
				return 4;
			case EAST:
			case WEST:
				return 8;
			case SELF:
				return 12;
			default:
				return 0;
		}
	}

	// Get the TreeSpecies from a log or leaves block
	public static TreeSpecies getTreeSpecies(Block b) {
		return getTreeSpecies(b.getState());
	}

	/**
	 * A block whose data is neither a tree nor leaves is reported as GENERIC.
	 */
	public static TreeSpecies getTreeSpecies(BlockState blockState) {
		if (blockState.getData() instanceof org.bukkit.material.Tree) {
			return ((org.bukkit.material.Tree) blockState.getData()).getSpecies();
		} else if (blockState.getData() instanceof org.bukkit.material.Leaves) {
			return ((org.bukkit.material.Leaves) blockState.getData()).getSpecies();
		}
		return TreeSpecies.GENERIC;
	}

}
