// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit;

import java.util.Collection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

/** Static shortcuts to the one server. */
public final class Bukkit {
    private static Server server;

    /**
     * Creates a server on the first call, unlike Bukkit, which returns only the server its
     * implementation set.
     */
    public static synchronized Server getServer() { return server != null ? server : (server = new Server()); }
    public static World getWorld(String name) { return getServer().getWorld(name); }
    public static World createWorld(WorldCreator c) { return getServer().createWorld(c); }
    public static PluginManager getPluginManager() { return getServer().getPluginManager(); }
    public static Collection<? extends Player> getOnlinePlayers() { return getServer().getOnlinePlayers(); }
    public static ScoreboardManager getScoreboardManager() { return getServer().getScoreboardManager(); }
    public static Inventory createInventory(InventoryHolder owner, int size, String title) { return getServer().createInventory(owner, size, title); }
    public static int broadcastMessage(String message) { return getServer().broadcastMessage(message); }
}
