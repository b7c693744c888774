// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.inventory.meta.FireworkMeta;

/** A rocket (no gravity); detonate() records one "firework" Seen per effect here, then removes it. */
public class Firework extends Entity {
    private FireworkMeta meta = new FireworkMeta();

    public Firework(Location loc) { super(EntityType.FIREWORK, loc); }
    public FireworkMeta getFireworkMeta() { return meta.clone(); }
    public void setFireworkMeta(FireworkMeta m) { meta = m.clone(); }

    public void detonate() {
        if (isDead()) return;
        for (FireworkEffect e : meta.getEffects()) Bukkit.getServer().see(new Seen("firework", e.getType().name(), loc, 1, null, e));
        remove();
    }

    @Override protected boolean falls() { return false; }
}
