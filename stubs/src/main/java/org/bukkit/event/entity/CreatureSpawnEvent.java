// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;

/** Fired for every living entity spawned through World.spawnEntity. */
public class CreatureSpawnEvent extends EntityEvent implements Cancellable {
    private boolean cancelled;

    public CreatureSpawnEvent(LivingEntity spawnee) { super(spawnee); }
    @Override public LivingEntity getEntity() { return (LivingEntity) entity; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
