// Stand-in for the Bukkit server and its API, written from TreeAid's calls (see stubs/README.md).
package org.bukkit.material;

import org.bukkit.Material;

// A block type with its data byte
public class MaterialData {

	private final Material type;

	protected final byte data;

	public MaterialData(Material type) {
		this(type, (byte) 0);
	}

	protected MaterialData(Material type, byte data) {
		this.type = type;
		this.data = data;
	}
}
