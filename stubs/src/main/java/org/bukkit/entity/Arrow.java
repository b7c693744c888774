// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.entity;

import org.bukkit.Location;

public class Arrow extends Projectile {
    public enum PickupStatus { DISALLOWED, ALLOWED, CREATIVE_ONLY }

    private PickupStatus pickup = PickupStatus.ALLOWED;

    public Arrow(Location loc) { super(EntityType.ARROW, loc); }
    public PickupStatus getPickupStatus() { return pickup; }
    public void setPickupStatus(PickupStatus s) { pickup = s; }
}
