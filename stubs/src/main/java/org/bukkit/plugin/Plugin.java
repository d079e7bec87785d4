// Stand-in for the Bukkit server and its API, written from TreeAid's calls (see stubs/README.md).
package org.bukkit.plugin;

import org.bukkit.Server;

// A plug-in as the server sees it
public interface Plugin {

	Server getServer();

	PluginDescriptionFile getDescription();

	void onEnable();

	void onDisable();
}
