// Stand-in for the WorldGuard API (6.x, with WorldEdit vectors): not the real WorldGuard.
package com.sk89q.worldguard.protection;

import java.util.Iterator;
import java.util.Set;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class ApplicableRegionSet implements Iterable<ProtectedRegion> {
    private final Set<ProtectedRegion> regions;

    public ApplicableRegionSet(Set<ProtectedRegion> regions) { this.regions = regions; }
    public int size() { return regions.size(); }
    @Override public Iterator<ProtectedRegion> iterator() { return regions.iterator(); }
}
