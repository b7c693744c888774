// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/** A plugin's main class, made by Server.loadPlugin. */
public abstract class JavaPlugin implements Plugin {
    private String name;
    private File dataFolder;
    private ClassLoader loader;
    private boolean fromJar, enabled;
    private FileConfiguration config;

    /** Stand-in internals: called by Server.loadPlugin. */
    public final void init(String name, File dataFolder, ClassLoader loader, boolean fromJar) {
        this.name = name;
        this.dataFolder = dataFolder;
        this.loader = loader;
        this.fromJar = fromJar;
    }

    public String getName() { return name; }
    public File getDataFolder() { return dataFolder; }
    public final boolean isEnabled() { return enabled; }

    /** Stand-in internals: enabled first, then onEnable; onDisable, then disabled. */
    public final void setEnabled(boolean on) {
        if (enabled == on) return;
        if (on) {
            enabled = true;
            onEnable();
        } else {
            onDisable();
            enabled = false;
        }
    }

    public void onEnable() {}
    public void onDisable() {}

    /** A file from the plugin's jar (or the class path when loaded without a jar), or null. */
    public InputStream getResource(String file) {
        URL u = fromJar ? ((URLClassLoader) loader).findResource(file) : loader.getResource(file);
        try {
            return u == null ? null : u.openStream();
        } catch (IOException e) {
            return null;
        }
    }

    /** Copies the jar's config.yml into the data folder if not there yet. */
    public void saveDefaultConfig() {
        File out = new File(dataFolder, "config.yml");
        if (out.exists()) return;
        try (InputStream in = getResource("config.yml")) {
            if (in == null) throw new IllegalArgumentException("The embedded resource 'config.yml' cannot be found");
            dataFolder.mkdirs();
            Files.copy(in, out.toPath());
        } catch (IOException e) {
            System.err.println("Could not save " + out + ": " + e);
        }
    }

    /** Loaded once; the jar's config.yml gives defaults for missing keys. */
    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        InputStream def = getResource("config.yml");
        if (def != null) config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(def, StandardCharsets.UTF_8)));
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            System.err.println("Could not save config: " + e);
        }
    }

    @Override public String toString() { return name; }
}
