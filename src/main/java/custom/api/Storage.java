/*
 * Holds the host plugin; stays null until GAPI.initialize runs.
 */
package custom.api;

import org.bukkit.plugin.java.JavaPlugin;

public class Storage {
    public static JavaPlugin plugin;
}
