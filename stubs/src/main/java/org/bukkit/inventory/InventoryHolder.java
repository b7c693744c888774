// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
