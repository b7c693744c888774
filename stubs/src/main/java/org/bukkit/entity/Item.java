// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/** A dropped item stack (a copy of the one given). */
public class Item extends Entity {
    private ItemStack stack;
    private int pickupDelay = 10;

    public Item(Location loc, ItemStack stack) {
        super(EntityType.DROPPED_ITEM, loc);
        this.stack = stack.clone();
    }

    public ItemStack getItemStack() { return stack; }
    public void setItemStack(ItemStack s) { stack = s.clone(); }
    public int getPickupDelay() { return pickupDelay; }
    public void setPickupDelay(int d) { pickupDelay = d; }
}
