// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.Material;

/** Slots (null when empty). Stacks put in are copied; getItem gives the stored stack. */
public class Inventory {
    protected final ItemStack[] items;
    private final InventoryHolder holder;
    private final String title;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.items = new ItemStack[size];
        this.holder = holder;
        this.title = title;
    }

    public int getSize() { return items.length; }
    public String getName() { return title; }
    public String getTitle() { return title; }
    public InventoryHolder getHolder() { return holder; }
    public ItemStack getItem(int i) { return items[i]; }
    public void setItem(int i, ItemStack s) { items[i] = s == null || s.getType() == Material.AIR ? null : s.clone(); }
    public ItemStack[] getContents() { return items.clone(); }
    public void clear() { Arrays.fill(items, null); }
    /** Slots addItem and removeItem use. */
    protected int storageSize() { return items.length; }

    public int firstEmpty() {
        for (int i = 0; i < storageSize(); i++) if (items[i] == null) return i;
        return -1;
    }

    /** Copies each stack into the first free slot (no merging); what does not fit is returned by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int k = 0; k < stacks.length; k++) {
            if (firstEmpty() < 0) left.put(k, stacks[k]);
            else setItem(firstEmpty(), stacks[k]);
        }
        return left;
    }

    /** Takes away the amount of each stack from similar stacks; what was not found is returned by argument index. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int k = 0; k < stacks.length; k++) {
            int need = stacks[k].getAmount();
            for (int i = 0; i < storageSize() && need > 0; i++) {
                if (!stacks[k].isSimilar(items[i])) continue;
                int take = Math.min(need, items[i].getAmount());
                need -= take;
                items[i].setAmount(items[i].getAmount() - take);
                if (items[i].getAmount() == 0) items[i] = null;
            }
            if (need > 0) {
                ItemStack l = stacks[k].clone();
                l.setAmount(need);
                left.put(k, l);
            }
        }
        return left;
    }
}
