// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit;

import org.bukkit.entity.Player;

/** Stand-in only: something a client would see or hear, recorded in order (Server.getSeen()). */
public final class Seen {
    /** "sound", "particle" or "firework". */
    public final String kind;
    /** The Sound or Particle constant's name, or the firework effect's type name. */
    public final String what;
    public final Location where;
    public final int count;
    /** The one player it went to, or null for world-wide. */
    public final Player to;
    /** Sound: float[]{volume, pitch}; particle: double[]{dx, dy, dz, extra} or its data (MaterialData); firework: the FireworkEffect. */
    public final Object data;

    public Seen(String kind, String what, Location where, int count, Player to, Object data) {
        this.kind = kind;
        this.what = what;
        this.where = where.clone();
        this.count = count;
        this.to = to;
        this.data = data;
    }

    @Override public String toString() { return kind + " " + what + " x" + count + " at " + where + (to == null ? "" : " to " + to.getName()); }
}
