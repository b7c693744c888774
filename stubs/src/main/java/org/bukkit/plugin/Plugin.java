// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.plugin;

import java.io.File;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
    String getName();
    File getDataFolder();
    FileConfiguration getConfig();
    void saveConfig();
    void saveDefaultConfig();
    void reloadConfig();
    boolean isEnabled();
    void onEnable();
    void onDisable();
}
