// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.entity;

import org.bukkit.Location;

public class WitherSkull extends Fireball {
    public WitherSkull(Location loc) { super(EntityType.WITHER_SKULL, loc); }
}
