// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

/** A mob (or player): health, damage, potion effects, AI, projectiles. */
public class LivingEntity extends Entity implements ProjectileSource {
    private double health = 20, maxHealth = 20;
    private boolean ai = true, removeWhenFarAway = true;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

    public LivingEntity(EntityType type, Location loc) { super(type, loc); }
    protected LivingEntity(EntityType type, Location loc, UUID uuid) { super(type, loc, uuid); }

    public double getHealth() { return health; }
    public double getMaxHealth() { return maxHealth; }

    /** 0 kills; more than 0 brings a dead player back. */
    public void setHealth(double h) {
        if (h < 0 || h > maxHealth) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", but was " + h);
        boolean wasAlive = health > 0;
        health = h;
        if (h == 0 && wasAlive) die();
    }

    public void setMaxHealth(double h) {
        maxHealth = h;
        health = Math.min(health, h);
    }

    @Override public boolean isDead() { return removed || health <= 0; }
    public void damage(double amount) { hurt(DamageCause.CUSTOM, amount); }
    public void damage(double amount, Entity source) { hurt(DamageCause.ENTITY_ATTACK, amount); }

    /** Nothing for an invulnerable or dead one, or a creative/spectator player; else EntityDamageEvent and, unless cancelled, less health. */
    private void hurt(DamageCause cause, double amount) {
        if (isInvulnerable() || isDead()) return;
        GameMode gm = this instanceof Player ? ((Player) this).getGameMode() : null;
        if (gm == GameMode.CREATIVE || gm == GameMode.SPECTATOR) return;
        EntityDamageEvent ev = new EntityDamageEvent(this, cause, amount);
        Bukkit.getPluginManager().callEvent(ev);
        if (ev.isCancelled()) return;
        health = Math.max(0, health - ev.getDamage());
        if (health == 0) die();
    }

    /** A mob dies and is removed. */
    protected void die() {
        effects.clear();
        remove();
    }

    public double getEyeHeight() { return 1.62; }
    /** 1.62 above the feet, with the entity's yaw and pitch. */
    public Location getEyeLocation() { return getLocation().add(0, getEyeHeight(), 0); }

    /** Instant HARM (6 << amplifier damage) and HEAL apply at once; others are kept, counting down each tick. Without force an effect of the same type is not replaced. */
    public boolean addPotionEffect(PotionEffect e) { return addPotionEffect(e, false); }

    public boolean addPotionEffect(PotionEffect e, boolean force) {
        int amp = Math.max(0, Math.min(e.getAmplifier(), 20));
        if (e.getType() == PotionEffectType.HARM) hurt(DamageCause.MAGIC, 6 << amp);
        else if (e.getType() == PotionEffectType.HEAL) health = isDead() ? health : Math.min(maxHealth, health + (4 << amp));
        else if (effects.containsKey(e.getType()) && !force) return false;
        else effects.put(e.getType(), e);
        return true;
    }

    public boolean hasPotionEffect(PotionEffectType t) { return effects.containsKey(t); }
    public void removePotionEffect(PotionEffectType t) { effects.remove(t); }
    public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }
    public boolean hasAI() { return ai; }
    public void setAI(boolean b) { ai = b; }
    public boolean getRemoveWhenFarAway() { return removeWhenFarAway; }
    public void setRemoveWhenFarAway(boolean b) { removeWhenFarAway = b; }
    /** Mobs with AI off do not fall. */
    @Override protected boolean falls() { return hasGravity() && ai; }

    @Override public void tick() {
        super.tick();
        for (PotionEffect e : getActivePotionEffects()) {
            if (e.getDuration() <= 1) effects.remove(e.getType());
            else effects.put(e.getType(), new PotionEffect(e.getType(), e.getDuration() - 1, e.getAmplifier(), e.isAmbient()));
        }
    }

    public <T extends Projectile> T launchProjectile(Class<? extends T> type) { return launchProjectile(type, null); }

    /** From the eye, with the given velocity, or (null) along the look direction at the type's usual speed. */
    public <T extends Projectile> T launchProjectile(Class<? extends T> type, Vector velocity) {
        EntityType t = type == Arrow.class ? EntityType.ARROW : type == Snowball.class ? EntityType.SNOWBALL : type == EnderPearl.class ? EntityType.ENDER_PEARL
                : type == ThrownPotion.class ? EntityType.SPLASH_POTION : type == WitherSkull.class ? EntityType.WITHER_SKULL : type == Fireball.class ? EntityType.FIREBALL : null;
        if (t == null) throw new IllegalArgumentException("Unsupported projectile " + type);
        double speed = t == EntityType.ARROW ? 3 : t == EntityType.SPLASH_POTION ? 0.5 : t == EntityType.SNOWBALL || t == EntityType.ENDER_PEARL ? 1.5 : 1;
        Location eye = getEyeLocation();
        Projectile p = (Projectile) getWorld().createEntity(eye, t);
        p.setShooter(this);
        p.setVelocity(velocity != null ? velocity : eye.getDirection().multiply(speed));
        if (p instanceof Fireball) ((Fireball) p).setDirection(p.getVelocity());
        getWorld().addEntity(p);
        return type.cast(p);
    }
}
