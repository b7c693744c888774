// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

/** Any entity. Each server tick moves it by its velocity (see tick()). */
public class Entity {
    private final int id = net.minecraft.server.v1_12_R1.Entity.entityCount++;
    private final UUID uuid;
    private final EntityType type;
    protected Location loc;
    private Vector velocity = new Vector();
    protected boolean removed;
    private boolean onGround, gravity = true, invulnerable, silent, nameVisible;
    private String customName;
    private int fireTicks;
    private float fallDistance;
    private final Map<String, Map<Plugin, MetadataValue>> metadata = new HashMap<>();
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;

    public Entity(EntityType type, Location loc) { this(type, loc, UUID.randomUUID()); }

    protected Entity(EntityType type, Location loc, UUID uuid) {
        this.type = type;
        this.loc = loc.clone();
        this.uuid = uuid;
    }

    public EntityType getType() { return type; }
    public int getEntityId() { return id; }
    public UUID getUniqueId() { return uuid; }
    public World getWorld() { return loc.getWorld(); }
    public Location getLocation() { return loc.clone(); }
    public Vector getVelocity() { return velocity.clone(); }
    public void setVelocity(Vector v) { velocity = v.clone(); }
    public boolean isOnGround() { return onGround; }

    /** Fails (false) for a removed entity or one carrying passengers; a passenger dismounts first. */
    public boolean teleport(Location to) {
        if (removed || !passengers.isEmpty()) return false;
        leaveVehicle();
        moveTo(to);
        return true;
    }

    private void moveTo(Location to) {
        World from = getWorld();
        loc = to.clone();
        if (from != to.getWorld()) {
            from.removeEntity(this);
            if (!removed) to.getWorld().addEntity(this);
        }
        for (Entity p : passengers) p.moveTo(to);
    }

    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> r = new ArrayList<>(getWorld().getNearbyEntities(loc, x, y, z));
        r.remove(this);
        return r;
    }

    public void remove() {
        removed = true;
        eject();
        leaveVehicle();
        getWorld().removeEntity(this);
    }

    public boolean isDead() { return removed; }
    /**
     * Only remove() makes this false here, while the server also treats a dead mob or an entity
     * that is not in a loaded world as not valid.
     */
    public boolean isValid() { return !isDead(); }
    /**
     * Without a custom name this gives the lower-case type name, e.g. "zombie", while the server
     * gives the entity's display name, e.g. "Zombie".
     */
    public String getName() { return customName != null ? customName : type.getName(); }
    public void sendMessage(String message) {}
    public String getCustomName() { return customName; }
    public void setCustomName(String name) { customName = name; }
    public boolean isCustomNameVisible() { return nameVisible; }
    public void setCustomNameVisible(boolean b) { nameVisible = b; }
    public boolean hasGravity() { return gravity; }
    public void setGravity(boolean b) { gravity = b; }
    public boolean isInvulnerable() { return invulnerable; }
    public void setInvulnerable(boolean b) { invulnerable = b; }
    public boolean isSilent() { return silent; }
    public void setSilent(boolean b) { silent = b; }
    public int getFireTicks() { return fireTicks; }
    public void setFireTicks(int t) { fireTicks = t; }
    public float getFallDistance() { return fallDistance; }
    public void setFallDistance(float d) { fallDistance = d; }

    /** One value per plugin and key. */
    public void setMetadata(String key, MetadataValue value) { metadata.computeIfAbsent(key, k -> new LinkedHashMap<>()).put(value.getOwningPlugin(), value); }
    public List<MetadataValue> getMetadata(String key) { return new ArrayList<>(metadata.getOrDefault(key, Collections.emptyMap()).values()); }
    public boolean hasMetadata(String key) { return !getMetadata(key).isEmpty(); }
    public void removeMetadata(String key, Plugin owner) { metadata.getOrDefault(key, new HashMap<>()).remove(owner); }

    public Entity getPassenger() { return passengers.isEmpty() ? null : passengers.get(0); }
    public List<Entity> getPassengers() { return new ArrayList<>(passengers); }

    public boolean setPassenger(Entity p) {
        eject();
        return p == null || addPassenger(p);
    }

    /** The passenger moves with this vehicle. */
    public boolean addPassenger(Entity p) {
        if (p == this || passengers.contains(p)) return false;
        p.leaveVehicle();
        passengers.add(p);
        p.vehicle = this;
        p.moveTo(loc);
        return true;
    }

    public boolean eject() {
        if (passengers.isEmpty()) return false;
        for (Entity p : passengers) p.vehicle = null;
        passengers.clear();
        return true;
    }

    public Entity getVehicle() { return vehicle; }

    public boolean leaveVehicle() {
        if (vehicle == null) return false;
        vehicle.passengers.remove(this);
        vehicle = null;
        return true;
    }

    /** Whether gravity pulls this entity now. */
    protected boolean falls() { return gravity; }

    /**
     * Stand-in internals: one server tick. A non-player not riding anything has 0.08 taken off its
     * y velocity (if it falls) and moves by it; if a non-air block is in the way it stops there,
     * on the ground, with velocity zero (a projectile hits it instead).
     */
    public void tick() {
        if (removed) return;
        if (fireTicks > 0) fireTicks--;
        if (vehicle != null || this instanceof Player) return;
        // Only gravity changes the velocity in this stub; vanilla entities also lose velocity to
        // drag on each tick.
        if (falls()) velocity.setY(velocity.getY() - 0.08);
        int steps = (int) Math.ceil(velocity.length() / 0.5);
        Location last = loc;
        for (int i = 1; i <= steps; i++) {
            Location p = loc.clone().add(velocity.clone().multiply((double) i / steps));
            Block b = p.getBlock();
            if (b.getType() != Material.AIR) {
                if (hitBlock(b)) return;
                if (b.getY() < last.getBlockY()) last.setY(b.getY() + 1);
                velocity.zero();
                onGround = true;
                fallDistance = 0;
                moveTo(last);
                return;
            }
            if (hitEntity(p)) return;
            last = p;
        }
        if (steps == 0) return;
        onGround = false;
        if (velocity.getY() < 0) fallDistance -= velocity.getY();
        moveTo(last);
        if (loc.getY() < -64) remove();
    }

    /** A projectile hits the block (true) instead of stopping on it. */
    protected boolean hitBlock(Block b) { return false; }
    /** A projectile hits an entity near this point (true). */
    protected boolean hitEntity(Location p) { return false; }
    @Override public String toString() { return getClass().getSimpleName() + "{id=" + id + ",type=" + type + "}"; }
}
