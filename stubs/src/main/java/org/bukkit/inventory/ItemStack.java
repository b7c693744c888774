// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.inventory;

import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;

/** Equal by type, amount and meta (no meta equals empty meta). */
public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        this.type = Objects.requireNonNull(type, "Material cannot be null");
        this.amount = amount;
    }

    public Material getType() { return type; }
    public void setType(Material t) { type = t; }
    public int getAmount() { return amount; }
    public void setAmount(int a) { amount = a; }
    /** A copy; never null. */
    public ItemMeta getItemMeta() { return meta != null ? meta.clone() : type == Material.FIREWORK ? new FireworkMeta() : new ItemMeta(); }
    public boolean hasItemMeta() { return !empty(meta); }

    /** Stores a copy. */
    public boolean setItemMeta(ItemMeta m) {
        meta = m == null ? null : m.clone();
        // Always true in this stub, while Bukkit returns false and keeps the old meta when the
        // given meta does not suit the item's material.
        return true;
    }

    private static boolean empty(ItemMeta m) { return m == null || m.isEmpty(); }
    /** Equal but for the amount. */
    public boolean isSimilar(ItemStack o) { return o != null && o.type == type && (empty(meta) ? empty(o.meta) : meta.equals(o.meta)); }
    @Override public boolean equals(Object o) { return o instanceof ItemStack && ((ItemStack) o).amount == amount && isSimilar((ItemStack) o); }
    @Override public int hashCode() { return Objects.hash(type, amount, empty(meta) ? null : meta); }

    @Override public ItemStack clone() {
        ItemStack s = new ItemStack(type, amount);
        s.setItemMeta(meta);
        return s;
    }

    @Override public String toString() { return "ItemStack{" + type + " x " + amount + (empty(meta) ? "" : ", " + meta) + "}"; }
}
