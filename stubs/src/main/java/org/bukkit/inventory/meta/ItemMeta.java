// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.inventory.meta;

import java.util.*;
import org.bukkit.inventory.ItemFlag;

/** Equal by display name, lore, unbreakable and flags. */
public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    private boolean unbreakable;
    private EnumSet<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    /**
     * An empty name counts as set here, while Bukkit's hasDisplayName is false for an empty name.
     */
    public boolean hasDisplayName() { return displayName != null; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name; }
    /**
     * An empty lore list counts as present here, while Bukkit's hasLore is false when the list is
     * empty.
     */
    public boolean hasLore() { return lore != null; }
    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    public void setLore(List<String> l) { lore = l == null ? null : new ArrayList<>(l); }
    public boolean isUnbreakable() { return unbreakable; }
    public void setUnbreakable(boolean b) { unbreakable = b; }
    public void addItemFlags(ItemFlag... f) { flags.addAll(Arrays.asList(f)); }
    public Set<ItemFlag> getItemFlags() { return flags.clone(); }
    /** Stand-in internals: nothing set. */
    public boolean isEmpty() { return displayName == null && lore == null && !unbreakable && flags.isEmpty(); }

    @Override public ItemMeta clone() {
        try {
            ItemMeta m = (ItemMeta) super.clone();
            m.setLore(lore);
            m.flags = flags.clone();
            return m;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) return false;
        ItemMeta m = (ItemMeta) o;
        return Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore) && unbreakable == m.unbreakable && flags.equals(m.flags);
    }

    @Override public int hashCode() { return Objects.hash(displayName, lore, unbreakable, flags); }
    @Override public String toString() { return "meta{name=" + displayName + ",lore=" + lore + ",unbreakable=" + unbreakable + ",flags=" + flags + "}"; }
}
