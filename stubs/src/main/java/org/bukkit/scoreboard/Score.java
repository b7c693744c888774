// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.scoreboard;

/**
 * Each score reads and writes the objective's scores map by entry, giving 0 when unset.
 */
public class Score {
    private final Objective objective;
    private final String entry;

    Score(Objective objective, String entry) {
        this.objective = objective;
        this.entry = entry;
    }

    public String getEntry() { return entry; }
    public Objective getObjective() { return objective; }
    public int getScore() { objective.check(); return objective.scores.getOrDefault(entry, 0); }
    public void setScore(int score) { objective.check(); objective.scores.put(entry, score); }
    public boolean isScoreSet() { objective.check(); return objective.scores.containsKey(entry); }
}
