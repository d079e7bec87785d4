// Stand-in for the Bukkit server and its API, written from TreeAid's calls (see stubs/README.md).
package org.bukkit.event;

// Something that happened on the server, handed to the listeners
public abstract class Event {
}
