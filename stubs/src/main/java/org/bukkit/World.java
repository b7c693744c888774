// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.inventory.ItemStack;

/** A world: sparse blocks (air by default), entities, time, weather and game rules. */
public class World {
    private final String name;
    private final Map<Long, Object[]> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<String, String> rules = new HashMap<>();
    private long time;
    private boolean storm, thundering;

    public World(String name) { this.name = name; }
    public String getName() { return name; }

    private static long key(int x, int y, int z) { return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF); }
    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }
    public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }
    /** Stand-in internals: the stored block. */
    public Material getTypeAt(int x, int y, int z) { Object[] b = blocks.get(key(x, y, z)); return b == null ? Material.AIR : (Material) b[0]; }
    public byte getDataAt(int x, int y, int z) { Object[] b = blocks.get(key(x, y, z)); return b == null ? 0 : (Byte) b[1]; }

    public void setBlock(int x, int y, int z, Material type, byte data) {
        if (type == null) throw new IllegalArgumentException("Material cannot be null");
        if (type == Material.AIR && data == 0) blocks.remove(key(x, y, z));
        else blocks.put(key(x, y, z), new Object[] {type, data});
    }

    public long getTime() { return time; }
    public void setTime(long t) { time = (t % 24000 + 24000) % 24000; }
    public boolean hasStorm() { return storm; }
    public void setStorm(boolean b) { storm = b; }
    public boolean isThundering() { return thundering; }
    public void setThundering(boolean b) { thundering = b; }
    /**
     * Any rule name is stored here, while the server returns false for a name that is not a game
     * rule.
     */
    public boolean setGameRuleValue(String rule, String value) {
        if (rule == null || value == null) return false;
        rules.put(rule, value);
        return true;
    }

    /**
     * A rule that was never set gives null in this stub, while the server gives the default value
     * that each game rule has.
     */
    public String getGameRuleValue(String rule) { return rules.get(rule); }

    public List<Entity> getEntities() { return new ArrayList<>(entities); }
    public List<LivingEntity> getLivingEntities() { return only(LivingEntity.class); }
    public List<Player> getPlayers() { return only(Player.class); }

    private <T> List<T> only(Class<T> c) {
        List<T> r = new ArrayList<>();
        for (Entity e : entities) if (c.isInstance(e)) r.add(c.cast(e));
        return r;
    }

    public Collection<Entity> getNearbyEntities(Location l, double dx, double dy, double dz) {
        List<Entity> r = new ArrayList<>();
        for (Entity e : entities) {
            Location o = e.getLocation();
            if (Math.abs(o.getX() - l.getX()) <= dx && Math.abs(o.getY() - l.getY()) <= dy && Math.abs(o.getZ() - l.getZ()) <= dz) r.add(e);
        }
        return r;
    }

    /** Stand-in internals: membership of the entity list, and one tick of motion for all. */
    public void addEntity(Entity e) { if (!entities.contains(e)) entities.add(e); }
    public void removeEntity(Entity e) { entities.remove(e); }
    public void tick() { for (Entity e : getEntities()) e.tick(); }

    /** Stand-in internals: a new entity of that type here, not yet in the world. */
    public Entity createEntity(Location at, EntityType type) {
        Location l = at.clone();
        l.setWorld(this);
        switch (type) {
            case PLAYER: throw new IllegalArgumentException("Cannot spawn a player");
            case SLIME: return new Slime(type, l);
            case MAGMA_CUBE: return new MagmaCube(type, l);
            case ARMOR_STAND: return new ArmorStand(l);
            case FIREWORK: return new Firework(l);
            case ARROW: return new Arrow(l);
            case SNOWBALL: return new Snowball(l);
            case ENDER_PEARL: return new EnderPearl(l);
            case SPLASH_POTION: return new ThrownPotion(l);
            case FIREBALL: return new Fireball(type, l);
            case WITHER_SKULL: return new WitherSkull(l);
            case DROPPED_ITEM: return new Item(l, new ItemStack(Material.STONE));
            default: return type.isAlive() ? new LivingEntity(type, l) : new Entity(type, l);
        }
    }

    /** A living one fires CreatureSpawnEvent; if that ends cancelled it is returned dead, not in the world. */
    public Entity spawnEntity(Location loc, EntityType type) {
        Entity e = createEntity(loc, type);
        if (e instanceof LivingEntity) {
            CreatureSpawnEvent ev = new CreatureSpawnEvent((LivingEntity) e);
            Bukkit.getPluginManager().callEvent(ev);
            if (ev.isCancelled()) {
                e.remove();
                return e;
            }
        }
        addEntity(e);
        return e;
    }

    public Item dropItem(Location loc, ItemStack stack) {
        Item i = new Item(loc, stack);
        addEntity(i);
        return i;
    }

    /**
     * The item is dropped at exactly the given location with no velocity, while the server moves
     * it by a small random offset.
     */
    public Item dropItemNaturally(Location loc, ItemStack stack) { return dropItem(loc, stack); }

    private void see(String kind, String what, Location l, int count, Object data) { Bukkit.getServer().see(new Seen(kind, what, l, count, null, data)); }
    public void playSound(Location l, Sound s, float volume, float pitch) { see("sound", s.name(), l, 1, new float[] {volume, pitch}); }
    public void spawnParticle(Particle p, Location l, int count, double dx, double dy, double dz) { spawnParticle(p, l, count, dx, dy, dz, 1); }
    public void spawnParticle(Particle p, Location l, int count, double dx, double dy, double dz, double extra) { see("particle", p.name(), l, count, new double[] {dx, dy, dz, extra}); }
    @Override public String toString() { return "CraftWorld{name=" + name + "}"; }
}
