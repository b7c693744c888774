/*
 * Spawn points are kept as "x y z" block-coordinate strings in the "points" list of a
 * CustomConfig.
 */
package custom.api.features;

import custom.api.features.config.CustomConfig;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;

public class UtilConfig {
    public static List<String> getSpawnPoints(CustomConfig config){
        return config.config().getStringList("points");
    }

    public static void addSpawnPoint(CustomConfig config, Location loc){
        FileConfiguration customConfig = config.config();
        List<String> locations = customConfig.getStringList("points");
        // Block coordinates are floored, so (10.7, 64, -3.2) is stored as "10 64 -4". Only the
        // in-memory configuration changes here.
        locations.add(loc.getBlockX()+" "+loc.getBlockY()+" "+loc.getBlockZ());
        customConfig.set("points", locations);
    }
}
