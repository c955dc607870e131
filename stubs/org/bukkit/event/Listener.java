// Stand-in for Bukkit's API, so that the plug-in runs here: a class with @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
