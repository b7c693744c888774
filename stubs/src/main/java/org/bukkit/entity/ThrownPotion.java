// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.entity;

import org.bukkit.Location;

public class ThrownPotion extends Projectile {
    public ThrownPotion(Location loc) { super(EntityType.SPLASH_POTION, loc); }
}
