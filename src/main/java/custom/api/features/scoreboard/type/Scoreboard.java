/*
 * Defines a per-player scoreboard that can be switched on and off and gets its content from a
 * handler; both setters return a Scoreboard so calls can be chained.
 */
package custom.api.features.scoreboard.type;

import org.bukkit.entity.Player;

public interface Scoreboard {

    public void activate();

    public void deactivate();

    public boolean isActivated();

    public ScoreboardHandler getHandler();

    public Scoreboard setHandler(ScoreboardHandler handler);

    public long getUpdateInterval();

    public Scoreboard setUpdateInterval(long updateInterval);

    public Player getHolder();

}
