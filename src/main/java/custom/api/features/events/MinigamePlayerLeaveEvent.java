/*
 * Cancellable Bukkit event that passes a Game and a Player to listeners. Listeners register
 * through the static getHandlerList. The cancel flag starts false; whatever code fires the event
 * must check isCancelled afterwards for a listener's choice to have any effect.
 */
package custom.api.features.events;

import custom.api.features.game.Game;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class MinigamePlayerLeaveEvent extends Event implements Cancellable {

    /**
     * Shared across all instances of this class, as getHandlerList must return the same list that
     * getHandlers does.
     */
    private static final HandlerList handlersList = new HandlerList();
    private boolean isCancelled;

    private Player player;
    private Game game;

    public MinigamePlayerLeaveEvent(Game game, Player player) {
        this.player = player;
        this.game = game;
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

    public Player getPlayer() {
        return this.player;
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
