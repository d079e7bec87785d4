// Stand-in for the Bukkit server and its API, written from TreeAid's calls (see stubs/README.md).
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

// A small in-memory world: every block that was looked at or set, and the items dropped in it
public class World {

	private final Map<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();

	private final List<Item> items = new ArrayList<Item>();

	// A block never set is AIR
	public Block getBlockAt(int x, int y, int z) {
		List<Integer> key = List.of(x, y, z);
		Block block = blocks.get(key);
		if (block == null) {
			block = new Block(this, x, y, z);
			blocks.put(key, block);
		}
		return block;
	}

	public Item dropItem(Location location, ItemStack stack) {
		Item item = new Item(location, stack);
		items.add(item);
		return item;
	}

	public List<Item> getDroppedItems() {
		return items;
	}
}
