// Stand-in for Bukkit's API, so that the plug-in builds and runs here: who runs a command.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
