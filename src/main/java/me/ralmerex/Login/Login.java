/*
 * Sets up a server plugin that seeds its config file with default messages, a group name, a
 * password and starting item IDs, registers a join listener and a quit listener, and answers three
 * player commands. onEnable runs loadConfig before registerEvent, so every key already has a value
 * in the loaded config by the time any listener or command runs. The anmelden command checks one
 * typed word against the configured password, then adds the configured PermissionsEx group and
 * fills the player's inventory and armour slots from the configured IDs. The info command prints
 * the version from the plugin description, and hilfe broadcasts a help call to all players.
 */
package me.ralmerex.Login;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Login extends JavaPlugin {

	
	
	/**
	 * Both listener fields are assigned once in registerEvent, and each listener receives this
	 * plugin instance when it is built.
	 */
	private LoginPlayerJoinListener lpjl;
	private LoginPlayerQuitListener lpql;
	

   

	/**
	 * Called by the server on shutdown or reload; it only writes a log line to standard output.
	 */
	public void onDisable() {
		
		System.out.println("[login] Plugin deaktiviert!"); 
	}
	
	public void onEnable() {
	
	  	// The description is read from plugin.yml and is used here only to print the version.
	  	PluginDescriptionFile descFile = this.getDescription();

	    // The defaults are registered and written to disk before the listeners are registered, so
	    // later getString calls find the seeded text instead of null.
	    this.loadConfig();
	    registerEvent();	
	    System.out.println("[Login] Plugin by Mika Sample");
	    System.out.println("[login] Version " + descFile.getVersion());
	    System.out.println("[Login] Plugin aktiviert!"); 
	}
	
	/**
	 * Branches on the command's registered name, so an alias resolves to the same branch.
	 * Returning true tells Bukkit the command was handled, and returning false makes Bukkit print
	 * the usage text from plugin.yml.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		
		// Non-player senders are turned away first, because every branch below casts to Player and
		// uses its permissions or inventory.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "[Login] " + ChatColor.GREEN + "Dieser Befehl ist nur für Spieler!");
			return true;
		}
		Player p = (Player) sender;
		// The PermissionsEx user is looked up on every call, but only the anmelden branch uses it.
		PermissionUser pu = PermissionsEx.getUser(p);
	  	PluginDescriptionFile descFile = this.getDescription();
	  	// If config.yml has no password of its own, this is the string "default" seeded in
	  	// loadConfig.
	  	String password = this.getConfig().getString("Config.optionen.Password");


		
		if(cmd.getName().equalsIgnoreCase("anmelden")) {
			if (p.hasPermission("login.anmelden")) {
				
			// With no argument the player only gets a prompt, and true is returned so the usage
			// text is not shown as well.
			if(args.length == 0) {
				
				p.sendMessage(ChatColor.RED + "[" + ChatColor.GREEN + "Login" + ChatColor.RED + "]" + "Schreibe das Passwort zum Freischalten");
				return true;
				
			  }
			 else {
			// Only a single argument equal to the password, compared ignoring case, gets through.
			// For example, "/anmelden default" passes with the seeded value, while two words or a
			// different word return false.
			if(args.length == 1 && args[0].equalsIgnoreCase(password)) {
				// A second permission is needed on top of login.anmelden before any group or item
				// is granted.
				if (p.hasPermission("login.passwort")) {
					
				
				 
				 //----------------------------Config Optionen------------------------------------
				 
				 String freischalten = this.getConfig().getString("Config.messages.freischaltung");
				 // This names the PermissionsEx group the player is added to, and it is seeded as
				 // "Member".
				 String Rank = this.getConfig().getString("Config.optionen.Rang");
				 
				 //----------------------------Config Rüstung/Ausrüstung------------------------------------
				 
				 int helm = this.getConfig().getInt("Config.Start_Ruestung.Helm_ID");
				 // The armour and tool IDs are each seeded as 0 in loadConfig until an admin edits
				 // the file.
				 int brustplatte = this.getConfig().getInt("Config.Start_Ruestung.BrustPlatte_ID");
				 int hose = this.getConfig().getInt("Config.Start_Ruestung.Hose_ID");
				 int schuhe = this.getConfig().getInt("Config.Start_Ruestung.Schuhe_ID");
				 int schwert = this.getConfig().getInt("Config.Start_Ausruestung.Schwert_ID");
				 int axt = this.getConfig().getInt("Config.Start_Ausruestung.Axt_ID");
				 int spitzhacke = this.getConfig().getInt("Config.Start_Ausruestung.Spitzhacke_ID");
				 int schaufel = this.getConfig().getInt("Config.Start_Ausruestung.Schaufel_ID");
				 
				 //----------------------------Config Items------------------------------------
				 
				 int ID1 = this.getConfig().getInt("Config.Start_Item.ItemPlatz1_ID");
				 // There are nine slot pairs, each an item ID plus an amount. For example,
				 // ItemPlatz1_ID 5 with ItemPlatz1_ANZAHL 10 builds one stack of ten of item 5.
				 int ANZAHL1 = this.getConfig().getInt("Config.Start_Item.ItemPlatz1_ANZAHL");
				 int ID2 = this.getConfig().getInt("Config.Start_Item.ItemPlatz2_ID");
				 int ANZAHL2 = this.getConfig().getInt("Config.Start_Item.ItemPlatz2_ANZAHL");
				 int ID3 = this.getConfig().getInt("Config.Start_Item.ItemPlatz3_ID");
				 int ANZAHL3 = this.getConfig().getInt("Config.Start_Item.ItemPlatz3_ANZAHL");
				 int ID4 = this.getConfig().getInt("Config.Start_Item.ItemPlatz4_ID");
				 int ANZAHL4 = this.getConfig().getInt("Config.Start_Item.ItemPlatz4_ANZAHL");
				 int ID5 = this.getConfig().getInt("Config.Start_Item.ItemPlatz5_ID");
				 int ANZAHL5 = this.getConfig().getInt("Config.Start_Item.ItemPlatz5_ANZAHL");
				 int ID6 = this.getConfig().getInt("Config.Start_Item.ItemPlatz6_ID");
				 int ANZAHL6 = this.getConfig().getInt("Config.Start_Item.ItemPlatz6_ANZAHL");
				 int ID7 = this.getConfig().getInt("Config.Start_Item.ItemPlatz7_ID");
				 int ANZAHL7 = this.getConfig().getInt("Config.Start_Item.ItemPlatz7_ANZAHL");
				 int ID8 = this.getConfig().getInt("Config.Start_Item.ItemPlatz8_ID");
				 int ANZAHL8 = this.getConfig().getInt("Config.Start_Item.ItemPlatz8_ANZAHL");
				 int ID9 = this.getConfig().getInt("Config.Start_Item.ItemPlatz9_ID");
				 int ANZAHL9 = this.getConfig().getInt("Config.Start_Item.ItemPlatz9_ANZAHL");
				 
				 //----------------------------Config Optionen------------------------------------
				 
				 
				 pu.addGroup(Rank);
				 p.sendMessage(ChatColor.RED + "[Login] "+ ChatColor.GREEN + freischalten);
				 
				 //----------------------------Config Items------------------------------------
				 
				 
				 p.getInventory().addItem(new ItemStack(ID1, ANZAHL1));
				 // Each addItem call first tops up matching stacks already in the inventory and
				 // then takes empty slots.
				 p.getInventory().addItem(new ItemStack(ID2, ANZAHL2));
				 p.getInventory().addItem(new ItemStack(ID3, ANZAHL3));
				 p.getInventory().addItem(new ItemStack(ID4, ANZAHL4));
				 p.getInventory().addItem(new ItemStack(ID5, ANZAHL5));
				 p.getInventory().addItem(new ItemStack(ID6, ANZAHL6));
				 p.getInventory().addItem(new ItemStack(ID7, ANZAHL7));
				 p.getInventory().addItem(new ItemStack(ID8, ANZAHL8));
				 p.getInventory().addItem(new ItemStack(ID9, ANZAHL9));
				 
				 //----------------------------Config Rüstung/Ausrüstung------------------------------------
				 
				 p.getInventory().setHelmet(new ItemStack(helm));
				 p.getInventory().setChestplate(new ItemStack(brustplatte));
				 p.getInventory().setLeggings(new ItemStack(hose));
				 p.getInventory().setBoots(new ItemStack(schuhe));
				 p.getInventory().addItem(new ItemStack(schwert));
				 p.getInventory().addItem(new ItemStack(axt));
				 p.getInventory().addItem(new ItemStack(spitzhacke));
				 p.getInventory().addItem(new ItemStack(schaufel));
				}
				// This is reached only after a matching password, whether or not login.passwort
				// was held.
				return true;
			}
			else {
				return false;
			  }
			}
			}
			else {
				 p.sendMessage("Keine Rechte");
					return false;
			}
		}
		else if(cmd.getName().equalsIgnoreCase("info")) {
			// This branch only reads the plugin description and sends text, so it changes no
			// state.
			if(p.hasPermission("login.info")) {
				
			if(args.length == 0) {
				
				
				 
				// The bracketed header is coloured red and green to match the prefix used by
				// anmelden.
				p.sendMessage(ChatColor.RED + "[" + ChatColor.GREEN + "Login" + ChatColor.RED + "]");
				p.sendMessage(ChatColor.GREEN + "Plugin by Mika Sample");
				p.sendMessage(ChatColor.GREEN + "Version " + descFile.getVersion());
				return true;
			}
			 else {
				 
				 // Any arguments make the method return false, so Bukkit shows the usage text.
				 return false;
			 }
			}
			else {
				
				// Unlike anmelden, a missing permission here sends no message of its own.
				return false;
			}
			}
		else if(cmd.getName().equalsIgnoreCase("hilfe")) {
			if(p.hasPermission("login.hilfe")) {
				
			if(args.length == 0) {
				
				
				// The config text is sent exactly as stored, with no prefix and no colour added.
				String hilfebest = this.getConfig().getString("Config.messages.hilfesatzbestaetigung");
				
				p.sendMessage(hilfebest);
				// The broadcast reaches every online player, including the sender, and it names
				// them by display name.
				this.getServer().broadcastMessage(ChatColor.RED + p.getDisplayName() + ChatColor.GREEN + ":" + ChatColor.GREEN + " ich bin neu hier und benötige dringend hilfe!");
				return true;
			}
				
		     }
				
			}
		
        // This is reached for command names not matched above, and for hilfe when it has arguments
        // or the sender lacks login.hilfe.
        return false;
	}
	
	
	
	/**
	 * addDefault only registers values in memory. copyDefaults(true) then copies every key that is
	 * missing from the loaded file, and saveConfig writes the merged result, so values an admin
	 * already set are kept.
	 */
	private void loadConfig() {
		
		//----------------------------Config Optionen------------------------------------------------------------------------------------
	
		String freischalten = "Config.messages.freischaltung";
		
		this.getConfig().addDefault(freischalten, "Du bist nun freigeschaltet. Viel Spass!");
		
		String hilfebest = "Config.messages.hilfesatzbestaetigung";
		
		this.getConfig().addDefault(hilfebest, "Dein Hilfe Schrei wurde versendet!");
		
		String Rank = "Config.optionen.Rang";
		
		this.getConfig().addDefault(Rank, "Member");
				
		String password = "Config.optionen.Password";
		
		this.getConfig().addDefault(password, "default");
		
		
	
		
	        
		
		
		
		//----------------------------Config Rüstung------------------------------------------------------------------------------------
		

		String helm = "Config.Start_Ruestung.Helm_ID";
		
		this.getConfig().addDefault(helm, 0);
		
		String brustplatte = "Config.Start_Ruestung.BrustPlatte_ID";
		
		this.getConfig().addDefault(brustplatte, 0);
		
		String hose = "Config.Start_Ruestung.Hose_ID";
		
		this.getConfig().addDefault(hose, 0);
		
		String schuhe = "Config.Start_Ruestung.Schuhe_ID";
		
		this.getConfig().addDefault(schuhe, 0);
		
		
		
		//----------------------------Config Ausrüstung------------------------------------------------------------------------------------
		

		String schwert = "Config.Start_Ausruestung.Schwert_ID";
		
		this.getConfig().addDefault(schwert, 0);
		
		String axt = "Config.Start_Ausruestung.Axt_ID";
		
		this.getConfig().addDefault(axt, 0);
		
		String spitzhacke = "Config.Start_Ausruestung.Spitzhacke_ID";
		
		this.getConfig().addDefault(spitzhacke, 0);
		
		String schaufel = "Config.Start_Ausruestung.Schaufel_ID";
		
		this.getConfig().addDefault(schaufel, 0);
		
		
		//----------------------------Config Items------------------------------------------------------------------------------------
		
        
		String ItemPlatz1 = "Config.Start_Item.ItemPlatz1_ID";
		
		this.getConfig().addDefault(ItemPlatz1, 0);
		
		String ItemPlatz1_1= "Config.Start_Item.ItemPlatz1_ANZAHL";
		
		this.getConfig().addDefault(ItemPlatz1_1, 0);
		
		// These keys made of dashes are written between item slots as visual separators in the
		// saved file, and onCommand never reads them.
		String Strich1 = "Config.Start_Item.---------------------------";
		
		this.getConfig().addDefault(Strich1, 0);
		
		String ItemPlatz2 = "Config.Start_Item.ItemPlatz2_ID";
		
		this.getConfig().addDefault(ItemPlatz2, 0);
		
		String ItemPlatz2_2= "Config.Start_Item.ItemPlatz2_ANZAHL";
		
		this.getConfig().addDefault(ItemPlatz2_2, 0);
		
		String Strich2 = "Config.Start_Item.----------------------------";
		
		this.getConfig().addDefault(Strich2, 0);
		
		String ItemPlatz3 = "Config.Start_Item.ItemPlatz3_ID";
		
		this.getConfig().addDefault(ItemPlatz3, 0);
		
		String ItemPlatz3_3= "Config.Start_Item.ItemPlatz3_ANZAHL";
		
		this.getConfig().addDefault(ItemPlatz3_3, 0);
		
		String Strich3 = "Config.Start_Item.-----------------------------";
		
		this.getConfig().addDefault(Strich3, 0);
		
		String ItemPlatz4 = "Config.Start_Item.ItemPlatz4_ID";
		
		this.getConfig().addDefault(ItemPlatz4, 0);
		
		String ItemPlatz4_4= "Config.Start_Item.ItemPlatz4_ANZAHL";
		
		this.getConfig().addDefault(ItemPlatz4_4, 0);
		
		String Strich4 = "Config.Start_Item.------------------------------";
		
		this.getConfig().addDefault(Strich4, 0);
		
		
		String ItemPlatz5 = "Config.Start_Item.ItemPlatz5_ID";
		
		this.getConfig().addDefault(ItemPlatz5, 0);
		
		String ItemPlatz5_5= "Config.Start_Item.ItemPlatz5_ANZAHL";
		
		this.getConfig().addDefault(ItemPlatz5_5, 0);
		
		String Strich5 = "Config.Start_Item.-------------------------------";
		
		this.getConfig().addDefault(Strich5, 0);
		
		
		String ItemPlatz6 = "Config.Start_Item.ItemPlatz6_ID";
		
		this.getConfig().addDefault(ItemPlatz6, 0);
		
		String ItemPlatz6_6= "Config.Start_Item.ItemPlatz6_ANZAHL";
		
		this.getConfig().addDefault(ItemPlatz6_6, 0);
		
		String Strich6 = "Config.Start_Item.--------------------------------";
		
		this.getConfig().addDefault(Strich6, 0);
		
		
		String ItemPlatz7 = "Config.Start_Item.ItemPlatz7_ID";
		
		this.getConfig().addDefault(ItemPlatz7, 0);
		
		String ItemPlatz7_7= "Config.Start_Item.ItemPlatz7_ANZAHL";
		
		this.getConfig().addDefault(ItemPlatz7_7, 0);
	
		String Strich7 = "Config.Start_Item.---------------------------------";
		
		this.getConfig().addDefault(Strich7, 0);
		
		
		String ItemPlatz8 = "Config.Start_Item.ItemPlatz8_ID";
		
		this.getConfig().addDefault(ItemPlatz8, 0);
		
		String ItemPlatz8_8= "Config.Start_Item.ItemPlatz8_ANZAHL";
		
		this.getConfig().addDefault(ItemPlatz8_8, 0);
		
		String Strich8 = "Config.Start_Item.----------------------------------";
		
		this.getConfig().addDefault(Strich8, 0);
		
		
		
		// Slot nine is the last one, so no separator key follows it.
		String ItemPlatz9 = "Config.Start_Item.ItemPlatz9_ID";
		
		this.getConfig().addDefault(ItemPlatz9, 0);
		
		String ItemPlatz9_9= "Config.Start_Item.ItemPlatz9_ANZAHL";
		
		this.getConfig().addDefault(ItemPlatz9_9, 0);
		
		
	    // Without this option the defaults would still answer get calls, but they would never
	    // appear in the saved file for admins to edit.
	    this.getConfig().options().copyDefaults(true);
	    saveConfig();
		
	}

	/**
	 * The listeners are constructed with the plugin and handed to the server's plugin manager.
	 */
	private void registerEvent() {
		// The listeners are built only here, after loadConfig has run in onEnable.
		lpjl = new LoginPlayerJoinListener(this);
		lpql = new LoginPlayerQuitListener(this);
		// Registering with this plugin as owner ties the handlers to it, so Bukkit removes them
		// when the plugin is disabled.
		this.getServer().getPluginManager().registerEvents(lpjl, this);
		this.getServer().getPluginManager().registerEvents(lpql, this);
	}

}
