// Stand-in for the Bukkit server and its API, written from TreeAid's calls (see stubs/README.md).
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.TreeSpecies;

// Leaves: the species in the two low bits; bit 4 marks leaves that never decay
public class Leaves extends MaterialData {

	public Leaves(byte data) {
		super(Material.LEAVES, data);
	}

	public TreeSpecies getSpecies() {
		return TreeSpecies.getByData(data);
	}
}
