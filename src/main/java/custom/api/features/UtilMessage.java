/*
 * Builds chat text from the plugin config: the "message-format" template gets the message at
 * configName in place of %msg%, each & becomes the section sign that Minecraft reads as a colour
 * code, and the player and executor placeholders are filled in.
 */
package custom.api.features;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class UtilMessage {

    // Send message to player
    public static void sendMessage(JavaPlugin plugin, Player p, String configName) {
        // %msg% is filled first, so placeholders and & codes inside the configured message are
        // also replaced.
        p.sendMessage(
                plugin.getConfig().getString("message-format")
                        .replace("%msg%", plugin.getConfig().getString(configName))
                        .replace('&', (char) 167).replaceAll("%p%", p.getName()));
    }

    // Send other player message to player
    public static void sendMessageOther(JavaPlugin plugin, Player p, String executor, String configName) {
        p.sendMessage(
                plugin.getConfig().getString("message-format")
                        .replace("%msg%", plugin.getConfig().getString(configName))
                        .replaceAll("%executor%", executor)
                        .replace('&', (char) 167)
                        .replaceAll("%p%", p.getName()));
    }

    // Format plugin message
    public static String formatMessage(JavaPlugin plugin, String configName) {
        // No player is given here, so %p% is left as it is.
        return plugin.getConfig().getString("message-format").replace("%msg%", plugin.getConfig().getString(configName)).replace('&', (char) 167);
    }

    // Broadcast for all players
    public static void broadcast(String message) {
        Bukkit.getServer().broadcastMessage(message);
    }

}
