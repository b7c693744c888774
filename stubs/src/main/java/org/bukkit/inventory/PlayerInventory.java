// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.inventory;

import java.util.Arrays;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;

/** Slots 0-35 (0-8 the hotbar), 36 boots, 37 leggings, 38 chestplate, 39 helmet, 40 off hand. */
public class PlayerInventory extends Inventory {
    private int held;

    public PlayerInventory(HumanEntity owner) { super(owner, 41, "container.inventory"); }

    @Override public HumanEntity getHolder() { return (HumanEntity) super.getHolder(); }
    @Override protected int storageSize() { return 36; }
    /** Boots, leggings, chestplate, helmet. */
    public ItemStack[] getArmorContents() { return Arrays.copyOfRange(items, 36, 40); }
    public ItemStack getBoots() { return items[36]; }
    public ItemStack getLeggings() { return items[37]; }
    public ItemStack getChestplate() { return items[38]; }
    public ItemStack getHelmet() { return items[39]; }
    public void setBoots(ItemStack s) { setItem(36, s); }
    public void setLeggings(ItemStack s) { setItem(37, s); }
    public void setChestplate(ItemStack s) { setItem(38, s); }
    public void setHelmet(ItemStack s) { setItem(39, s); }
    public int getHeldItemSlot() { return held; }

    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        held = slot;
    }

    /** An empty hand gives an AIR stack of amount 0. */
    public ItemStack getItemInMainHand() { return items[held] != null ? items[held] : new ItemStack(Material.AIR, 0); }
    public void setItemInMainHand(ItemStack s) { setItem(held, s); }
    public ItemStack getItemInHand() { return getItemInMainHand(); }
    public void setItemInHand(ItemStack s) { setItem(held, s); }
}
