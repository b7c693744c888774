// Stand-in for the WorldGuard API (6.x, with WorldEdit vectors): not the real WorldGuard.
package com.sk89q.worldedit;

public class Vector {
    private final double x, y, z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockY() { return (int) Math.floor(y); }
    public int getBlockZ() { return (int) Math.floor(z); }
    @Override public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
