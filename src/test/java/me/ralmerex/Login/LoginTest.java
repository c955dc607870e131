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

	@TempDir
	File folder;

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
	void startWritesConfigKeepsEditsAndStops() throws Exception {
		String version = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml")).getVersion();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			new Server(folder).console("stop");
		} finally {
			System.setOut(out);
		}
		assertEquals(Arrays.asList("[Login] Plugin by Mika Sample", "[login] Version " + version, "[Login] Plugin aktiviert!", "[login] Plugin deaktiviert!"),
				Arrays.asList(printed.toString().split("\\R")));
		assertTrue(config().startsWith("Config:\n  messages:\n    freischaltung: Du bist nun freigeschaltet. Viel Spass!\n"), config());
		assertTrue(config().contains("  optionen:\n    Rang: Member\n    Password: default\n"), config());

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
		assertEquals(Arrays.asList("§c[§aLogin§c]", "§aPlugin by Mika Sample", "§aVersion 1.0"), steve.messages.subList(2, 5));
		server.console("Steve /info jetzt");
		server.console("Alex /info");
		assertEquals("/info", steve.messages.get(5));
		assertEquals("/info", alex.messages.get(1));
	}
}
