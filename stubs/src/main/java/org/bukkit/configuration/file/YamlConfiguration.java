// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;
import java.util.stream.Collectors;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/** YAML through SnakeYAML. */
public class YamlConfiguration extends FileConfiguration {

    @Override public String saveToString() {
        DumperOptions o = new DumperOptions();
        o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return map.isEmpty() ? "" : new Yaml(o).dump(toMap());
    }

    @Override public void loadFromString(String contents) throws IOException {
        Object o;
        try {
            o = new Yaml(new SafeConstructor(new LoaderOptions())).load(contents);
        } catch (RuntimeException e) {
            // Bad YAML throws IOException in this stub, while Bukkit throws
            // InvalidConfigurationException for it and for a top level that is not a map.
            throw new IOException("Invalid YAML", e);
        }
        if (o != null && !(o instanceof Map)) throw new IOException("Top level is not a Map.");
        map.clear();
        if (o != null) ((Map<?, ?>) o).forEach((k, v) -> set(String.valueOf(k), v));
    }

    /** A missing or unreadable file gives an empty config. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration c = new YamlConfiguration();
        try {
            if (file.exists()) c.load(file);
        } catch (IOException e) {
            System.err.println("Cannot load " + file + ": " + e);
        }
        return c;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration c = new YamlConfiguration();
        try {
            c.loadFromString(new BufferedReader(reader).lines().collect(Collectors.joining("\n")));
        } catch (IOException e) {
            System.err.println("Cannot load configuration: " + e);
        }
        return c;
    }
}
