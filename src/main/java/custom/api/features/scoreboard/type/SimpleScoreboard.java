package custom.api.features.scoreboard.type;

import custom.api.features.UtilScoreboard;
import custom.api.features.UtilString;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

/**
 * Gives its holder an own sidebar, redrawn from the handler every update interval (in ticks).
 */
public class SimpleScoreboard implements Scoreboard {

    private final Player holder;
    private ScoreboardHandler handler;
    private long updateInterval = 20L;
    private BukkitTask task;

    public SimpleScoreboard(Player holder) {
        this.holder = holder;
    }

    @Override
    public void activate() {
        org.bukkit.scoreboard.Scoreboard scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
        Objective objective = scoreboard.registerNewObjective("sidebar", "dummy");
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        holder.setScoreboard(scoreboard);

        task = new BukkitRunnable() {
            public void run() {
                objective.setDisplayName(UtilString.formatStr(handler.getTitle(holder)));
                Set<String> lines = new HashSet<>();
                for (Entry entry : handler.getEntries(holder)) {
                    String line = UtilString.formatStr(entry.getName());
                    // A 1.12 sidebar line holds at most 40 characters; a longer one is cut there
                    line = line.substring(0, Math.min(40, line.length()));
                    // A sidebar shows each text once, so a repeated line (a blank of another
                    // EntryBuilder) gets one more reset code until it is distinct.
                    while (lines.contains(line)) {
                        line += "§r";
                    }
                    objective.getScore(line).setScore(entry.getPosition());
                    lines.add(line);
                }
                // Lines no longer given are taken away; the set is copied as it changes meanwhile.
                for (String line : new HashSet<>(scoreboard.getEntries())) {
                    if (!lines.contains(line)) {
                        scoreboard.resetScores(line);
                    }
                }
            }
        }.runTaskTimer(UtilScoreboard.getPluginInstance(), 0L, updateInterval);
    }

    @Override
    public void deactivate() {
        task.cancel();
        task = null;
        holder.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
    }

    @Override
    public boolean isActivated() {
        return task != null;
    }

    @Override
    public ScoreboardHandler getHandler() {
        return handler;
    }

    @Override
    public Scoreboard setHandler(ScoreboardHandler handler) {
        this.handler = handler;
        return this;
    }

    @Override
    public long getUpdateInterval() {
        return updateInterval;
    }

    @Override
    public Scoreboard setUpdateInterval(long updateInterval) {
        this.updateInterval = updateInterval;
        return this;
    }

    @Override
    public Player getHolder() {
        return holder;
    }

}
