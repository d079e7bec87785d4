// Stand-in for the Bukkit server and its API, written from TreeAid's calls (see stubs/README.md).
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;

// A player on the server, keeping the messages sent to it
public class Player {

	private final Server server;

	private final Location location;

	private final GameMode gameMode;

	private final Map<String, Boolean> permissions = new HashMap<String, Boolean>();

	private ItemStack itemInHand = new ItemStack(Material.AIR);

	private final List<String> messages = new ArrayList<String>();

	public Player(Server server, Location location, GameMode gameMode) {
		this.server = server;
		this.location = location;
		this.gameMode = gameMode;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setPermission(String name, boolean value) {
		permissions.put(name, value);
	}

	// What was set on this player, else the default a plug-in declared (true, false, op); no player
	// here is op
	public boolean hasPermission(String name) {
		Boolean set = permissions.get(name);
		if (set != null) {
			return set;
		}
		return "true".equals(server.getPluginManager().getPermissionDefault(name));
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	public Location getLocation() {
		return location;
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}
}
