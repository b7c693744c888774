// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.block;

import org.bukkit.*;

/** A view of one block position; its type and data live in the world. */
public class Block {
    private final World world;
    private final int x, y, z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public Location getLocation() { return new Location(world, x, y, z); }
    public Material getType() { return world.getTypeAt(x, y, z); }
    public byte getData() { return world.getDataAt(x, y, z); }
    /** The data value goes back to 0. */
    public void setType(Material type) { world.setBlock(x, y, z, type, (byte) 0); }
    public void setData(byte data) { world.setBlock(x, y, z, getType(), data); }
    @Override public boolean equals(Object o) { return o instanceof Block && ((Block) o).world == world && ((Block) o).getLocation().equals(getLocation()); }
    @Override public int hashCode() { return getLocation().hashCode(); }
    @Override public String toString() { return "Block{" + x + "," + y + "," + z + "," + getType() + ":" + getData() + "}"; }
}
