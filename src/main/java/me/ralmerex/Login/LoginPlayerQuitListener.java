/*
 * Replaces the quit announcement with a red "[Login] " tag, then the player's display name in
 * green and German text saying the player has left the server.
 */
package me.ralmerex.Login;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class LoginPlayerQuitListener implements Listener {

	private Login plugin;

	public LoginPlayerQuitListener(Login plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
		event.setQuitMessage(ChatColor.RED + "[Login] " + ChatColor.GREEN + event.getPlayer().getDisplayName() + " hat den Server verlassen");
	}
}
