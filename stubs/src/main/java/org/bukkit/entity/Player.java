// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.*;
import org.bukkit.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Scoreboard;

/**
 * A player; every one is a CraftPlayer made by Server.joinPlayer. Players move only by teleport
 * (velocity is kept as set). Driver members: grantPermission, getMessages, rightClickEntity,
 * rightClickAir, dropHeldItem, clickSlot.
 */
public abstract class Player extends HumanEntity {
    private final List<String> messages = new ArrayList<>();
    private final Set<String> permissions = new HashSet<>();
    private String listName;
    private boolean op, allowFlight, flying;
    private float exp;
    private int level, foodLevel = 20;
    private Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();

    protected Player(String name, Location at) {
        super(name, at, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        listName = name;
    }

    public boolean isOnline() { return Bukkit.getOnlinePlayers().contains(this); }
    @Override public boolean isValid() { return isOnline() && !isDead(); }
    @Override public void sendMessage(String message) { messages.add(message); }
    public String getDisplayName() { return getName(); }
    public String getPlayerListName() { return listName; }
    public void setPlayerListName(String n) { listName = n == null ? getName() : n; }
    public boolean isOp() { return op; }
    public void setOp(boolean b) { op = b; }
    public boolean hasPermission(String node) { return op || permissions.contains(node); }
    public float getExp() { return exp; }
    public void setExp(float e) { exp = e; }
    public int getLevel() { return level; }
    public void setLevel(int l) { level = l; }
    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int f) { foodLevel = f; }
    public boolean getAllowFlight() { return allowFlight; }
    public void setAllowFlight(boolean b) { allowFlight = b; flying &= b; }
    public boolean isFlying() { return flying; }
    public void setFlying(boolean b) { flying = b; }
    public Scoreboard getScoreboard() { return scoreboard; }
    public void setScoreboard(Scoreboard s) { scoreboard = Objects.requireNonNull(s); }
    public void updateInventory() {}

    private void see(String kind, String what, Location l, int count, Object data) { Bukkit.getServer().see(new Seen(kind, what, l, count, this, data)); }
    public void playSound(Location l, Sound s, float volume, float pitch) { see("sound", s.name(), l, 1, new float[] {volume, pitch}); }
    public void spawnParticle(Particle p, Location l, int count, double dx, double dy, double dz) { see("particle", p.name(), l, count, new double[] {dx, dy, dz, 1}); }
    public <T> void spawnParticle(Particle p, Location l, int count, double dx, double dy, double dz, T data) { see("particle", p.name(), l, count, data); }

    /** PlayerDeathEvent with the inventory contents as drops; what the list still holds is dropped; the inventory is cleared. */
    @Override protected void die() {
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack s : getInventory().getContents()) if (s != null) drops.add(s);
        PlayerDeathEvent ev = new PlayerDeathEvent(this, drops);
        Bukkit.getPluginManager().callEvent(ev);
        for (ItemStack s : ev.getDrops()) getWorld().dropItemNaturally(getLocation(), s);
        getInventory().clear();
        for (PotionEffect e : getActivePotionEffects()) removePotionEffect(e.getType());
        setFireTicks(0);
    }

    /** Driver: as a permissions plugin would, grants the node. */
    public void grantPermission(String node) { permissions.add(node); }
    /** Driver: messages sent to this player, in order (the live list). */
    public List<String> getMessages() { return messages; }

    /** Driver: the client right-clicks the entity with the main hand. */
    public PlayerInteractEntityEvent rightClickEntity(Entity e) { return call(new PlayerInteractEntityEvent(this, e, EquipmentSlot.HAND)); }

    /** Driver: the client right-clicks air holding its main-hand stack (the event's item is null for air). */
    public PlayerInteractEvent rightClickAir() {
        ItemStack held = getInventory().getItemInMainHand();
        return call(new PlayerInteractEvent(this, Action.RIGHT_CLICK_AIR, held.getType() == Material.AIR ? null : held, null, EquipmentSlot.HAND));
    }

    /** Driver: the client drops the held stack (null if none). Cancelled: the Item is removed; else the stack leaves the inventory. */
    public PlayerDropItemEvent dropHeldItem() {
        ItemStack held = getInventory().getItemInMainHand();
        if (held.getType() == Material.AIR) return null;
        Location at = getEyeLocation().subtract(0, 0.3, 0);
        Item item = getWorld().dropItem(at, held);
        item.setPickupDelay(40);
        item.setVelocity(at.getDirection().multiply(0.3));
        PlayerDropItemEvent ev = call(new PlayerDropItemEvent(this, item));
        if (ev.isCancelled()) item.remove();
        else getInventory().setItem(getInventory().getHeldItemSlot(), null);
        return ev;
    }

    /** Driver: the client clicks a raw slot of its open inventory view. */
    public InventoryClickEvent clickSlot(int rawSlot) { return call(new InventoryClickEvent(getOpenInventory(), rawSlot)); }

    private static <E extends org.bukkit.event.Event> E call(E e) {
        Bukkit.getPluginManager().callEvent(e);
        return e;
    }

    @Override public String toString() { return "CraftPlayer{name=" + getName() + "}"; }
}
