package custom.api.features.scoreboard.type;

import java.util.List;

import org.bukkit.entity.Player;

/**
 * Supplies, for each player, a scoreboard title and its list of entries.
 */
public interface ScoreboardHandler {

    public String getTitle(Player player);

    public List<Entry> getEntries(Player player);

}
