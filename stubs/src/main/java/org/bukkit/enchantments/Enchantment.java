// Stand-in for the Bukkit server and its API, written from TreeAid's calls (see stubs/README.md).
package org.bukkit.enchantments;

public enum Enchantment {
	// Unbreaking
	DURABILITY
}
