// Stand-in for the Bukkit server and its API, written from TreeAid's calls (see stubs/README.md).
package org.bukkit;

// The species of a log or leaves block, kept in the two low bits of its data
public enum TreeSpecies {
	GENERIC, REDWOOD, BIRCH, JUNGLE;

	public byte getData() {
		return (byte) ordinal();
	}

	public static TreeSpecies getByData(byte data) {
		return values()[data & 3];
	}
}
