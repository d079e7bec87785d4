// Stand-in for the Bukkit server and its API, written from TreeAid's calls (see stubs/README.md).
package org.bukkit.command;

// The server's console, printed on standard output
public class ConsoleCommandSender {

	public void sendMessage(String message) {
		System.out.println(message);
	}
}
