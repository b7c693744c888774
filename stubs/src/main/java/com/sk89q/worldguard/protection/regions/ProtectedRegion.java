// Stand-in for the WorldGuard API (6.x, with WorldEdit vectors): not the real WorldGuard.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.Vector;

public abstract class ProtectedRegion {
    private final String id;

    protected ProtectedRegion(String id) { this.id = id; }
    public String getId() { return id; }
    public abstract boolean contains(Vector pt);
}
