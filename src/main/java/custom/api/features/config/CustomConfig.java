/*
 * Wraps one <name>.yml file in a plugin's data folder. The constructor loads it once, config()
 * exposes the in-memory configuration for reading and edits, and refresh() writes those edits back
 * to the same file.
 */
package custom.api.features.config;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomConfig {

	private File customYml;
	private FileConfiguration customConfig;
	
	public CustomConfig(JavaPlugin plugin, String name) {
		this.customYml = new File(plugin.getDataFolder() + "/" + name + ".yml");
		this.customConfig = YamlConfiguration.loadConfiguration(customYml);
	}
	
	public File getFile() {
		return this.customYml;
	}
	
	public FileConfiguration config() {
		return this.customConfig;
	}
	
	public void refresh() {
		try {
			this.customConfig.save(this.customYml);
		}catch(IOException e) {};
	}
	
}
