// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {
    private ConfigurationSection defaults;

    /** Values missing here are read from the defaults (the plugin jar's config.yml). */
    public void setDefaults(ConfigurationSection d) { defaults = d; }

    @Override public Object get(String path, Object def) {
        Object v = super.get(path, null);
        if (v == null && defaults != null) v = defaults.get(path, null);
        return v != null ? v : def;
    }

    public abstract String saveToString();
    public abstract void loadFromString(String contents) throws IOException;

    /** Creates the parent folders. */
    public void save(File file) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
    }

    public void load(File file) throws IOException { loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)); }
}
