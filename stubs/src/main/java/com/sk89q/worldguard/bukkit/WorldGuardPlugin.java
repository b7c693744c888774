// Stand-in for the WorldGuard API (6.x, with WorldEdit vectors): not the real WorldGuard.
package com.sk89q.worldguard.bukkit;

import java.util.HashMap;
import java.util.Map;
import com.sk89q.worldguard.protection.managers.RegionManager;
import org.bukkit.World;

/** One region manager per world. */
public class WorldGuardPlugin {
    private static final WorldGuardPlugin INSTANCE = new WorldGuardPlugin();
    private final Map<World, RegionManager> managers = new HashMap<>();

    public static WorldGuardPlugin inst() { return INSTANCE; }
    public RegionManager getRegionManager(World w) { return managers.computeIfAbsent(w, k -> new RegionManager()); }
}
