// Stand-in for the Bukkit server and its API, written from TreeAid's calls (see stubs/README.md).
package org.bukkit;

// Block and item types; an axe wears out after its maximal durability, other types have none
public enum Material {
	AIR(0), GRASS(0), DIRT(0), LOG(0), LEAVES(0), WOOD_AXE(59), STONE_AXE(131), IRON_AXE(250), GOLD_AXE(32),
	DIAMOND_AXE(1561);

	private final short maxDurability;

	Material(int maxDurability) {
		this.maxDurability = (short) maxDurability;
	}

	public short getMaxDurability() {
		return maxDurability;
	}
}
