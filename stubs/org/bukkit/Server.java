// Stand-in for a Minecraft server running Bukkit, so that the plug-in runs here: it loads the plug-in
// through plugin.yml and runs the lines typed at its console (see the README).
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Server {
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final JavaPlugin plugin;
	private final CommandSender consoleSender = System.out::println;

	/** Loads the plug-in named by plugin.yml, with its data folder plugins/<name> under the given folder, and enables it. */
	public Server(File folder) throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
		plugin.onEnable();
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		Server server = new Server(new File("."));
		Scanner in = new Scanner(System.in);
		while (server.console(in.hasNextLine() ? in.nextLine() : "stop")) {
		}
	}

	/** Runs one console line; false once it stopped the server. */
	public boolean console(String line) {
		String[] words = line.trim().split(" +");
		if (words[0].equals("stop")) {
			plugin.onDisable();
			return false;
		}
		if (words[0].startsWith("/")) {
			dispatch(consoleSender, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
			return true;
		}
		boolean command = words.length > 1 && words[1].startsWith("/");
		String name = words[command || words.length == 1 ? 0 : 1];
		Player player = getPlayer(name);
		if (words.length == 1 || !command && !Arrays.asList("join", "inv", "quit").contains(words[0])) {
			System.out.println("Unknown line: " + line);
		} else if (words[0].equals("join")) {
			player = new Player(words[1], Arrays.asList(words).subList(2, words.length));
			players.put(words[1], player);
			PlayerJoinEvent event = new PlayerJoinEvent(player);
			pluginManager.callEvent(event);
			// A null message is printed and kept as "null" here, whereas Bukkit then sends none.
			broadcastMessage(event.getJoinMessage());
		} else if (player == null) {
			System.out.println("Not online: " + name);
		} else if (command) {
			dispatch(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		} else if (words[0].equals("inv")) {
			System.out.println(PermissionsEx.getUser(player) + " " + player.getInventory());
		} else {
			players.remove(name);
			PlayerQuitEvent event = new PlayerQuitEvent(player);
			pluginManager.callEvent(event);
			broadcastMessage(event.getQuitMessage());
		}
		return true;
	}

	/** Hands a command that plugin.yml lists to the plug-in; when that returns false, the sender gets its usage. */
	private void dispatch(CommandSender sender, String label, String[] args) {
		Map<String, Object> command = plugin.getDescription().getCommands().get(label);
		if (command == null) {
			sender.sendMessage("Unknown command: " + label);
		} else if (!plugin.onCommand(sender, new Command(label), label, args)) {
			sender.sendMessage(String.valueOf(command.get("usage")).replace("<command>", label));
		}
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void broadcastMessage(String message) {
		System.out.println(message);
		for (Player player : players.values()) {
			player.messages.add(message);
		}
	}
}
