// Stand-in for the WorldGuard API (6.x, with WorldEdit vectors): not the real WorldGuard.
package com.sk89q.worldedit;

public class BlockVector extends Vector {
    public BlockVector(double x, double y, double z) { super(x, y, z); }
}
