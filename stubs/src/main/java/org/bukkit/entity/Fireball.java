// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

/** Flies straight: no gravity. */
public class Fireball extends Projectile {
    private Vector direction = new Vector();
    private float yield = 1;
    private boolean incendiary = true;

    public Fireball(EntityType type, Location loc) { super(type, loc); }
    public Vector getDirection() { return direction.clone(); }
    /**
     * Only stored here; on a server the direction also sets the fireball's acceleration.
     */
    public void setDirection(Vector d) { direction = d.clone(); }
    public float getYield() { return yield; }
    public void setYield(float y) { yield = y; }
    public boolean isIncendiary() { return incendiary; }
    public void setIsIncendiary(boolean b) { incendiary = b; }
    @Override protected boolean falls() { return false; }
}
