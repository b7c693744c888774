/*
 * A Bukkit event that carries no data; every instance shares one static list of registered
 * listeners.
 */
package custom.api.features.events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired once every server tick by GAPI.
 */
public class TickEvent extends Event {

    private static final HandlerList handlersList = new HandlerList();

    public HandlerList getHandlers() {
        return handlersList;
    }

    /**
     * Bukkit requires this static lookup to register listeners, and it must return the same list
     * as getHandlers.
     */
    public static HandlerList getHandlerList() {
        return handlersList;
    }

}
