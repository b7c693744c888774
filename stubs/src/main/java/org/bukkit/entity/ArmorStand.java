// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.entity;

import org.bukkit.Location;

public class ArmorStand extends LivingEntity {
    private boolean visible = true, small;

    public ArmorStand(Location loc) { super(EntityType.ARMOR_STAND, loc); }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean b) { visible = b; }
    public boolean isSmall() { return small; }
    public void setSmall(boolean b) { small = b; }
}
