// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit;

public enum Particle { BLOCK_CRACK, CLOUD, DRIP_LAVA, DRIP_WATER, EXPLOSION_LARGE, FLAME, LAVA, PORTAL, SMOKE_LARGE, SMOKE_NORMAL, WATER_DROP }
