// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.event;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** Handlers are kept by the PluginManager; these remove a listener's or a plugin's. */
public class HandlerList {
    public static void unregisterAll(Listener listener) { Bukkit.getPluginManager().unregister(null, listener); }
    public static void unregisterAll(Plugin plugin) { Bukkit.getPluginManager().unregister(plugin, null); }
}
