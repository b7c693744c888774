// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

/** The stand-in server sets nothing on fire by itself, so it never fires this. */
public class EntityCombustEvent extends EntityEvent implements Cancellable {
    private boolean cancelled;

    public EntityCombustEvent(Entity combustee) { super(combustee); }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
