/*
 * Static holder for the plugin instance, set in onEnable and read by items.
 */
package custom.ssm;

import org.bukkit.plugin.java.JavaPlugin;

public class SSM {
	
	public static JavaPlugin plugin;

}
