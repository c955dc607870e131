/*
 * Runs the plug-in end to end on the stub Server: each test starts it on a temporary folder, types
 * console lines, then checks messages, printed output, config.yml, groups and inventories.
 * Player.messages keeps broadcasts and replies in arrival order, so indexes first count the join
 * broadcasts a player saw.
 */
package me.ralmerex.Login;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.tehkode.permissions.bukkit.PermissionsEx;

class LoginTest {

	/**
	 * JUnit gives each test a new directory, so config.yml never carries over between tests.
	 */
	@TempDir
	File folder;

	/**
	 * The first word of line names the player and the rest become its permissions, so "Steve
	 * login.info" gives Steve only login.info.
	 */
	private Player join(Server server, String line) {
		server.console("join " + line);
		return server.getPlayer(line.split(" ")[0]);
	}

	private String config() throws Exception {
		return new String(Files.readAllBytes(configFile()), StandardCharsets.UTF_8);
	}

	private Path configFile() {
		return new File(folder, "plugins/Login/config.yml").toPath();
	}

	@Test
	void startWritesConfigAnswersConsoleKeepsEditsAndStops() throws Exception {
		String version = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml")).getVersion();
		PrintStream out = System.out;
		// Capture starts before the Server prints its enable lines; the finally block restores
		// System.out even if a line throws.
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Server server = new Server(folder);
			server.console("/info");
			server.console("stop");
		} finally {
			System.setOut(out);
		}
		// Splitting on \R accepts any line ending; the console's /info gets the players-only reply
		// between the enable and disable lines.
		assertEquals(Arrays.asList("[Login] Plugin by Mika Sample", "[login] Version " + version, "[Login] Plugin aktiviert!", "§c[Login] §aDieser Befehl ist nur für Spieler!", "[login] Plugin deaktiviert!"),
				Arrays.asList(printed.toString().split("\\R")));
		assertTrue(config().startsWith("Config:\n  messages:\n    freischaltung: Du bist nun freigeschaltet. Viel Spass!\n"), config());
		assertTrue(config().contains("  optionen:\n    Rang: Member\n    Password: default\n"), config());

		// After Rang becomes VIP and the Password line is deleted, the next start must keep VIP
		// and add Password: default back, since save only fills keys the file lacks.
		Files.write(configFile(), config().replace("Rang: Member", "Rang: VIP").replace("    Password: default\n", "").getBytes(StandardCharsets.UTF_8));
		new Server(folder);
		assertTrue(config().contains("  optionen:\n    Rang: VIP\n    Password: default\n"), config());
	}

	@Test
	void infoShowsVersionOnlyWithPermissionAndNoArgument() throws Exception {
		Server server = new Server(folder);
		Player steve = join(server, "Steve login.info");
		Player alex = join(server, "Alex");
		server.console("Steve /info");
		// Indexes 0 and 1 hold the join broadcasts of Steve and Alex.
		assertEquals(Arrays.asList("§c[§aLogin§c]", "§aPlugin by Mika Sample", "§aVersion 1.0"), steve.messages.subList(2, 5));
		// An argument or a missing login.info makes the command fail, so only the usage from
		// plugin.yml arrives.
		server.console("Steve /info jetzt");
		server.console("Alex /info");
		assertEquals("/info", steve.messages.get(5));
		assertEquals("/info", alex.messages.get(1));
	}

	@Test
	void anmeldenUnlocksWithConfiguredGroupItemsAndArmour() throws Exception {
		Files.createDirectories(configFile().getParent());
		Files.write(configFile(), ("Config:\n  optionen: {Rang: VIP}\n  Start_Ruestung: {Helm_ID: 310}\n  Start_Ausruestung: {Schwert_ID: 276}\n"
				+ "  Start_Item: {ItemPlatz1_ID: 1, ItemPlatz1_ANZAHL: 64, ItemPlatz9_ID: 3, ItemPlatz9_ANZAHL: 2, ItemPlatz5_ID: 4}\n").getBytes(StandardCharsets.UTF_8));
		Server server = new Server(folder);
		Player steve = join(server, "Steve login.anmelden login.passwort");
		// The upper-case DEFAULT is expected to unlock, though this config sets no Password.
		server.console("Steve /anmelden DEFAULT");
		assertEquals("§c[Login] §aDu bist nun freigeschaltet. Viel Spass!", steve.messages.get(1));
		assertEquals("groups [VIP]", PermissionsEx.getUser(steve).toString());
		// The expected inventory has no stack for ItemPlatz5, which sets an ID but no ANZAHL.
		assertEquals("armour [310x1, 0x1, 0x1, 0x1] items [1x64, 3x2, 276x1]", steve.getInventory().toString());
	}

	@Test
	void anmeldenBranches() throws Exception {
		Server server = new Server(folder);
		Player steve = join(server, "Steve login.anmelden login.passwort");
		Player alex = join(server, "Alex login.anmelden");
		Player bob = join(server, "Bob");
		server.console("Steve /anmelden");
		server.console("Steve /anmelden falsch");
		server.console("Steve /anmelden default default");
		server.console("Alex /anmelden default");
		server.console("Bob /anmelden default");
		// From index 3, after three join broadcasts: the bare command gets the prompt, and a wrong
		// password and two arguments each get the usage.
		assertEquals(Arrays.asList("§c[§aLogin§c]Schreibe das Passwort zum Freischalten", "/anmelden <Passwort>", "/anmelden <Passwort>"),
				steve.messages.subList(3, steve.messages.size()));
		// Without login.passwort, Alex receives only the joins of himself and Bob, and gains no
		// group or items.
		assertEquals(2, alex.messages.size());
		assertEquals("groups []", PermissionsEx.getUser(alex).toString());
		assertEquals("armour [null, null, null, null] items []", alex.getInventory().toString());
		assertEquals("Keine Rechte", bob.messages.get(1));
	}

	@Test
	void hilfeReachesEveryPlayerWithoutUsage() throws Exception {
		Server server = new Server(folder);
		Player steve = join(server, "Steve login.hilfe");
		Player alex = join(server, "Alex");
		steve.messages.clear();
		alex.messages.clear();
		server.console("Steve /hilfe");
		// The call is broadcast to everyone, Steve included, after his confirmation.
		String call = "§cSteve§a:§a ich bin neu hier und benötige dringend hilfe!";
		assertEquals(Arrays.asList("Dein Hilfe Schrei wurde versendet!", call), steve.messages);
		assertEquals(Collections.singletonList(call), alex.messages);
		server.console("Steve /hilfe jetzt");
		server.console("Alex /hilfe");
		assertEquals(Arrays.asList(call, "/hilfe"), alex.messages);
	}

	@Test
	void joinAndQuitMessagesReachTheOthers() throws Exception {
		Server server = new Server(folder);
		Player alex = join(server, "Alex");
		join(server, "Steve");
		server.console("quit Steve");
		// Steve is removed before the quit broadcast, so only Alex receives it.
		assertEquals(Arrays.asList("§c[Login] §aAlex hat den Server betreten", "§c[Login] §aSteve hat den Server betreten",
				"§c[Login] §aSteve hat den Server verlassen"), alex.messages);
	}
}
