// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.entity;

import org.bukkit.Location;

public class EnderPearl extends Projectile {
    public EnderPearl(Location loc) { super(EntityType.ENDER_PEARL, loc); }
}
