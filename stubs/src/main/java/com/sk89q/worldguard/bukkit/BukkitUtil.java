// Stand-in for the WorldGuard API (6.x, with WorldEdit vectors): not the real WorldGuard.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldedit.Vector;
import org.bukkit.Location;

public class BukkitUtil {
    public static Vector toVector(Location l) { return new Vector(l.getX(), l.getY(), l.getZ()); }
}
