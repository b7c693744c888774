// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.entity;

import org.bukkit.Location;

public class Slime extends LivingEntity {
    private int size = 1;

    public Slime(EntityType type, Location loc) { super(type, loc); }
    public int getSize() { return size; }
    public void setSize(int s) { size = s; }
}
