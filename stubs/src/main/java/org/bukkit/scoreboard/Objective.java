// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
    private final Scoreboard board;
    private final String name;
    private String displayName;
    private boolean unregistered;
    final Map<String, Integer> scores = new LinkedHashMap<>();

    Objective(Scoreboard board, String name) {
        this.board = board;
        this.name = displayName = name;
    }

    void check() { if (unregistered) throw new IllegalStateException("Unregistered scoreboard component"); }
    public String getName() { check(); return name; }
    public String getDisplayName() { check(); return displayName; }

    public void setDisplayName(String n) {
        check();
        // A null name fails here with NullPointerException, while Bukkit rejects it first with
        // IllegalArgumentException.
        if (n.length() > 32) throw new IllegalArgumentException("Display name '" + n + "' is longer than the limit of 32 characters");
        displayName = n;
    }

    public DisplaySlot getDisplaySlot() {
        check();
        for (Map.Entry<DisplaySlot, Objective> e : board.slots.entrySet()) if (e.getValue() == this) return e.getKey();
        return null;
    }

    /** Takes the slot from any other objective; null takes this one off display. */
    public void setDisplaySlot(DisplaySlot slot) {
        check();
        board.slots.values().remove(this);
        if (slot != null) board.slots.put(slot, this);
    }

    public Score getScore(String entry) {
        check();
        // A null entry gives NullPointerException here, where Bukkit throws
        // IllegalArgumentException.
        if (entry.length() > 40) throw new IllegalArgumentException("Score '" + entry + "' is longer than the limit of 40 characters");
        return new Score(this, entry);
    }

    public void unregister() {
        check();
        board.slots.values().remove(this);
        board.objectives.remove(name);
        unregistered = true;
    }
}
