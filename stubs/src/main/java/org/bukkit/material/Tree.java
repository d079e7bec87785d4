// Stand-in for the Bukkit server and its API, written from TreeAid's calls (see stubs/README.md).
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.TreeSpecies;
import org.bukkit.block.BlockFace;

// A log: the species in the two low bits, and the way it lies in bits 4 and 8
public class Tree extends MaterialData {

	public Tree(byte data) {
		super(Material.LOG, data);
	}

	public TreeSpecies getSpecies() {
		return TreeSpecies.getByData(data);
	}

	// 0 stands upright, 4 lies north-south, 8 lies east-west, 12 is bark on all sides
	public BlockFace getDirection() {
		switch (data & 12) {
			case 0:
				return BlockFace.UP;
			case 4:
				return BlockFace.NORTH;
			case 8:
				return BlockFace.EAST;
			default:
				return BlockFace.SELF;
		}
	}
}
