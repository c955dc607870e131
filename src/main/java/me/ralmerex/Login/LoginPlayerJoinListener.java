/*
 * Replaces the join announcement with a red "[Login] " tag, then the player's display name in
 * green and German text saying the player has entered the server.
 */
package me.ralmerex.Login;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class LoginPlayerJoinListener implements Listener {

	private Login plugin;

	public LoginPlayerJoinListener(Login plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		event.setJoinMessage(ChatColor.RED + "[Login] " + ChatColor.GREEN + event.getPlayer().getDisplayName() + " hat den Server betreten");
	}
}
