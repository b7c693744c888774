// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Projectile;

/**
 * Bukkit gives this event its own HandlerList; this stub inherits EntityEvent's.
 */
public class ProjectileHitEvent extends EntityEvent {
    private final Entity hitEntity;
    private final Block hitBlock;

    public ProjectileHitEvent(Projectile projectile, Entity hitEntity, Block hitBlock) {
        super(projectile);
        this.hitEntity = hitEntity;
        this.hitBlock = hitBlock;
    }

    @Override public Projectile getEntity() { return (Projectile) entity; }
    public Entity getHitEntity() { return hitEntity; }
    public Block getHitBlock() { return hitBlock; }
}
