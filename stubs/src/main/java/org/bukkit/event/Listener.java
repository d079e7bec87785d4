// Stand-in for the Bukkit server and its API, written from TreeAid's calls (see stubs/README.md).
package org.bukkit.event;

// A class whose @EventHandler methods receive events
public interface Listener {
}
