/*
 * Holds the plugin instance for scoreboards and makes a new SimpleScoreboard for the holder on
 * each createScoreboard call.
 */
package custom.api.features;

import custom.api.features.scoreboard.type.Scoreboard;
import custom.api.features.scoreboard.type.SimpleScoreboard;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public final class UtilScoreboard {

    private static Plugin instance;

    public static Plugin getPluginInstance() {
        return instance;
    }

    public static void setPluginInstance(Plugin instance) {
        // Only the first non-null instance is kept; later calls are ignored.
        if (UtilScoreboard.instance != null)
            return;
        UtilScoreboard.instance = instance;
    }

    public static Scoreboard createScoreboard(Player holder) {
        return new SimpleScoreboard(holder);
    }

}
