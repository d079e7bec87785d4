// Stand-in for the Bukkit server and its API, written from TreeAid's calls (see stubs/README.md).
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.material.Leaves;
import org.bukkit.material.MaterialData;
import org.bukkit.material.Tree;

// A snapshot of a block: changing it leaves the block as it is
public class BlockState {

	private final Material type;

	private final byte rawData;

	private MaterialData data;

	BlockState(Material type, byte rawData) {
		this.type = type;
		this.rawData = rawData;
		if (type == Material.LOG) {
			data = new Tree(rawData);
		} else if (type == Material.LEAVES) {
			data = new Leaves(rawData);
		} else {
			data = new MaterialData(type);
		}
	}

	public Material getType() {
		return type;
	}

	public byte getRawData() {
		return rawData;
	}

	public MaterialData getData() {
		return data;
	}

	public void setData(MaterialData data) {
		this.data = data;
	}
}
