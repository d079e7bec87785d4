// Stand-in for the Bukkit server and its API, written from TreeAid's calls (see stubs/README.md).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

// A stack of items; durability is an item's damage, or a log's species
public class ItemStack {

	private final Material type;

	private final int amount;

	private short durability = 0;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	// No item here is enchanted
	public boolean containsEnchantment(Enchantment enchantment) {
		return false;
	}

	public int getEnchantmentLevel(Enchantment enchantment) {
		return 0;
	}
}
