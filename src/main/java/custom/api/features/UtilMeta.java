/*
 * Stores per-player GameMeta values by string key. setPlayerMeta creates a player's map on the
 * first key and overwrites a key that is already present, getPlayerMeta returns null when either
 * the player or the key is missing, and removePlayerMeta drops all of a player's keys at once.
 */
package custom.api.features;

import custom.api.features.playermeta.GameMeta;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class UtilMeta {

    // Players game meta
    private static HashMap<Player, HashMap<String, GameMeta>> metadata = new HashMap<>();

    public static void setPlayerMeta(Player p, String key, GameMeta meta) {

        // If meta does not exist
        if(!metadata.containsKey(p)) {

            HashMap<String, GameMeta> map = new HashMap<>();
            map.put(key, meta);
            metadata.put(p, map);

        }else{

            metadata.get(p).put(key, meta);

        }

    }

    public static GameMeta getPlayerMeta(Player p, String key) {

        // If meta exists, return it
        if(metadata.containsKey(p) && metadata.get(p).containsKey(key)) {
            return metadata.get(p).get(key);
        }

        return null;

    }

    public static void removePlayerMeta(Player p) {
        metadata.remove(p);
    }

}
