// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.projectiles.ProjectileSource;

/** Hits a non-air block, or a living entity other than its shooter within one block: ProjectileHitEvent, then removed. */
public class Projectile extends Entity {
    private ProjectileSource shooter;

    public Projectile(EntityType type, Location loc) { super(type, loc); }
    public ProjectileSource getShooter() { return shooter; }
    public void setShooter(ProjectileSource s) { shooter = s; }

    @Override protected boolean hitBlock(Block b) { return hit(null, b); }

    /** Within one block of the entity's body (feet to 1.8 above). */
    @Override protected boolean hitEntity(Location p) {
        for (LivingEntity e : p.getWorld().getLivingEntities()) {
            if (e == shooter || e.isDead() || e instanceof Player && ((Player) e).getGameMode() == GameMode.SPECTATOR) continue;
            Location f = e.getLocation();
            f.setY(Math.max(f.getY(), Math.min(p.getY(), f.getY() + 1.8)));
            if (f.distanceSquared(p) <= 1) {
                loc = p.clone();
                return hit(e, null);
            }
        }
        return false;
    }

    private boolean hit(Entity e, Block b) {
        Bukkit.getPluginManager().callEvent(new ProjectileHitEvent(this, e, b));
        remove();
        return true;
    }
}
