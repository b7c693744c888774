// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * Shares PlayerEvent's HandlerList; in Bukkit this event has its own.
 */
public class PlayerDropItemEvent extends PlayerEvent implements Cancellable {
    private boolean cancelled;
    private final Item drop;

    public PlayerDropItemEvent(Player player, Item drop) {
        super(player);
        this.drop = drop;
    }

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
    public Item getItemDrop() { return drop; }
}
