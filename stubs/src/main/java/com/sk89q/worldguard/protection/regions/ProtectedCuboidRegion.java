// Stand-in for the WorldGuard API (6.x, with WorldEdit vectors): not the real WorldGuard.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldedit.Vector;

/** A box of whole blocks: it holds a point within min..max+1 on each axis. */
public class ProtectedCuboidRegion extends ProtectedRegion {
    private final int[] min, max;

    public ProtectedCuboidRegion(String id, BlockVector a, BlockVector b) {
        super(id);
        min = new int[] {Math.min(a.getBlockX(), b.getBlockX()), Math.min(a.getBlockY(), b.getBlockY()), Math.min(a.getBlockZ(), b.getBlockZ())};
        max = new int[] {Math.max(a.getBlockX(), b.getBlockX()), Math.max(a.getBlockY(), b.getBlockY()), Math.max(a.getBlockZ(), b.getBlockZ())};
    }

    @Override public boolean contains(Vector p) {
        double[] v = {p.getX(), p.getY(), p.getZ()};
        for (int i = 0; i < 3; i++) if (v[i] < min[i] || v[i] >= max[i] + 1) return false;
        return true;
    }
}
