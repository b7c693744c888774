// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/**
 * A top inventory over the player's own. Raw slots number the top first, then the player's slots
 * 9-35, then the hotbar 0-8. In the player's own view (the 5-slot crafting grid on top) raw 5-8
 * are the armour (helmet first), then 9-35 and the hotbar at 36-44, and the off hand at 45.
 */
public class InventoryView {
    private final Inventory top, bottom;
    private final HumanEntity player;
    private final boolean own;

    public InventoryView(Inventory top, Inventory bottom, HumanEntity player, boolean playersOwn) {
        this.top = top;
        this.bottom = bottom;
        this.player = player;
        this.own = playersOwn;
    }

    public Inventory getTopInventory() { return top; }
    public Inventory getBottomInventory() { return bottom; }
    public HumanEntity getPlayer() { return player; }
    public String getTitle() { return top.getTitle(); }
    public int countSlots() { return top.getSize() + (own ? 41 : 36); }
    /** The inventory a raw slot is in, or null outside the view. */
    public Inventory getInventory(int raw) { return raw < 0 || raw >= countSlots() ? null : raw < top.getSize() ? top : bottom; }

    /** The slot within its own inventory. */
    public int convertSlot(int raw) {
        int s = raw - top.getSize();
        if (s < 0) return raw;
        if (own && s < 4) return 39 - s;
        if (own && s == 40) return 40;
        if (own) s -= 4;
        return s < 27 ? s + 9 : s - 27;
    }

    public ItemStack getItem(int raw) { Inventory i = getInventory(raw); return i == null ? null : i.getItem(convertSlot(raw)); }
}
