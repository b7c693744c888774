// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/** One HandlerList for all (the stand-in dispatches by the handler's parameter type). */
public abstract class PlayerEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    protected Player player;

    public PlayerEvent(Player who) { player = who; }
    public final Player getPlayer() { return player; }
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
