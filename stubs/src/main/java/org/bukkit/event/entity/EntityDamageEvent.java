// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityDamageEvent extends EntityEvent implements Cancellable {
    /** CUSTOM for damage(amount), ENTITY_ATTACK for damage(amount, source), MAGIC for HARM potions. */
    public enum DamageCause { ENTITY_ATTACK, MAGIC, CUSTOM }

    private boolean cancelled;
    private final DamageCause cause;
    private double damage;

    public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) {
        super(damagee);
        this.cause = cause;
        this.damage = damage;
    }

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
    public DamageCause getCause() { return cause; }
    public double getDamage() { return damage; }
    public void setDamage(double d) { damage = d; }
}
