// Stand-in for the Bukkit server and its API, written from TreeAid's calls (see stubs/README.md).
package org.bukkit;

public enum ChatColor {
	GREEN('a'), GRAY('7'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	// The colour code as text: the section sign and the colour's character
	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
