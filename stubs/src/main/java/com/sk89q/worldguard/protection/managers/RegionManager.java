// Stand-in for the WorldGuard API (6.x, with WorldEdit vectors): not the real WorldGuard.
package com.sk89q.worldguard.protection.managers;

import java.util.*;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

/** The regions of one world, by id (ignoring case). */
public class RegionManager {
    private final Map<String, ProtectedRegion> regions = new LinkedHashMap<>();

    public void addRegion(ProtectedRegion r) { regions.put(r.getId().toLowerCase(Locale.ROOT), r); }
    public ProtectedRegion getRegion(String id) { return regions.get(id.toLowerCase(Locale.ROOT)); }

    /** Every region that holds the point. */
    public ApplicableRegionSet getApplicableRegions(Vector pt) {
        Set<ProtectedRegion> r = new LinkedHashSet<>();
        for (ProtectedRegion p : regions.values()) if (p.contains(pt)) r.add(p);
        return new ApplicableRegionSet(r);
    }
}
