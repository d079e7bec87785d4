// Stand-in for the Bukkit server and its API, written from TreeAid's calls (see stubs/README.md).
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

// The server: one world, its players, plug-ins and scheduler. Creating it makes it the running one.
public class Server {

	private final World world = new World();

	private final List<Player> players = new ArrayList<Player>();

	private final PluginManager pluginManager = new PluginManager(this);

	private final BukkitScheduler scheduler = new BukkitScheduler();

	private final ConsoleCommandSender console = new ConsoleCommandSender();

	public Server() {
		Bukkit.setServer(this);
	}

	public World getWorld() {
		return world;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Collection<Player> getOnlinePlayers() {
		return players;
	}

	// A player joins, standing in this world with nothing in hand
	public Player addPlayer(GameMode mode) {
		Player player = new Player(this, new Location(world, 0, 0, 0), mode);
		players.add(player);
		return player;
	}

	// A player breaks a block: the event goes to the plug-ins, and unless one cancels it the block
	// becomes AIR. Tells whether it broke.
	public boolean breakBlock(Player player, Block block) {
		BlockBreakEvent event = new BlockBreakEvent(block, player);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			return false;
		}
		block.setType(Material.AIR);
		return true;
	}

	// Time passes, 20 ticks a second
	public void tick(long ticks) {
		scheduler.advance(ticks);
	}
}
