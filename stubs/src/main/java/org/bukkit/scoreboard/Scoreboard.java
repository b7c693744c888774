// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.scoreboard;

import java.util.*;

public class Scoreboard {
    final Map<String, Objective> objectives = new LinkedHashMap<>();
    final Map<DisplaySlot, Objective> slots = new EnumMap<>(DisplaySlot.class);

    /**
     * The criteria argument is ignored here and a null name gives NullPointerException, while
     * Bukkit rejects a null name or criteria with IllegalArgumentException and keeps the criteria
     * for getCriteria.
     */
    public Objective registerNewObjective(String name, String criteria) {
        if (name.length() > 16) throw new IllegalArgumentException("The name '" + name + "' is longer than the limit of 16 characters");
        if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        Objective o = new Objective(this, name);
        objectives.put(name, o);
        return o;
    }

    public Objective getObjective(String name) { return objectives.get(name); }
    public Objective getObjective(DisplaySlot slot) { return slots.get(slot); }

    /** Entries with a score set in any objective. */
    public Set<String> getEntries() {
        Set<String> r = new LinkedHashSet<>();
        for (Objective o : objectives.values()) r.addAll(o.scores.keySet());
        return r;
    }

    public Set<Score> getScores(String entry) {
        Set<Score> r = new LinkedHashSet<>();
        for (Objective o : objectives.values()) if (o.scores.containsKey(entry)) r.add(o.getScore(entry));
        return r;
    }

    public void resetScores(String entry) { for (Objective o : objectives.values()) o.scores.remove(entry); }
    public void clearSlot(DisplaySlot slot) { slots.remove(slot); }
}
