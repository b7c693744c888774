// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.entity;

import org.bukkit.Location;

public class MagmaCube extends Slime {
    public MagmaCube(EntityType type, Location loc) { super(type, loc); }
}
