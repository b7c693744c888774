/*
 * Supplies a per-player list of scoreboard entries, with no title.
 */
package custom.api.features.scoreboard.type;

import java.util.List;

import org.bukkit.entity.Player;

public interface InGameScoreboardHandler {

    public List<Entry> getEntries(Player player);

}
