/*
 * Plays a sound count times at volume 2 and pitch 1, either in the world at a location or for one
 * player alone at his position; a count of 0 or less plays nothing.
 */
package custom.api.features;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class UtilSound {

    // Global world sound
    public static void playSoundWorld(Location loc, Sound sound, int count) {
        for(int i = 0; i < count; i++) {
            loc.getWorld().playSound(loc, sound, 2, 1);
        }
    }

    // Play sound for player
    public static void playSoundPlayer(Player player, Sound sound, int count) {
        for(int i = 0; i < count; i++) {
            player.playSound(player.getLocation(), sound, 2, 1);
        }
    }

}
