// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/** One HandlerList for all (the stand-in dispatches by the handler's parameter type). */
public abstract class EntityEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    protected Entity entity;

    public EntityEvent(Entity what) { entity = what; }
    public Entity getEntity() { return entity; }
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
