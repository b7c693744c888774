// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.event;

public abstract class Event {
    public String getEventName() { return getClass().getSimpleName(); }
    public abstract HandlerList getHandlers();
}
