/*
 * Cancellable Bukkit event carrying a Game, the player returned by getTarget and the killer entity
 * given at construction. Listeners register through the static getHandlerList. The cancel flag
 * starts false and only records a listener's choice; acting on it is left to whatever code fires
 * the event.
 */
package custom.api.features.events;

import custom.api.features.game.Game;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class MinigamePlayerDeathEvent extends Event implements Cancellable {

    /**
     * One HandlerList per event class, returned both by getHandlers and the static getHandlerList,
     * as Bukkit's event system expects.
     */
    private static final HandlerList handlersList = new HandlerList();
    private boolean isCancelled;

    private Player player;
    private Entity killer;
    private Game game;

    public MinigamePlayerDeathEvent(Game game, Player player, Entity killer) {
        this.game = game;
        this.player = player;
        this.killer = killer;
    }

    public HandlerList getHandlers() {
        return handlersList;
    }

    public Game game() {
        return this.game;
    }

    public static HandlerList getHandlerList() {
        return handlersList;
    }

    public Player getTarget() {
        return this.player;
    }

    public Entity getKiller() {
        return this.killer;
    }

    @Override
    public boolean isCancelled() {
        return this.isCancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.isCancelled = cancel;
    }

}
