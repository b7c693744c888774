/*
 * Opens a menu for a player with rowCount times 9 slots and draws each button from the handler as
 * a named piece of paper with lore at its slot. It then records the button list under the new
 * inventory in menus, so clicks can be matched back to it.
 */
package custom.api.features;

import custom.api.features.menu.MenuItem;
import custom.api.features.menu.MenuRenderHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class UtilMenu {

    /**
     * Buttons of each open menu by its inventory, read by the click handler in EventListener.
     */
    public static HashMap<Inventory, List<MenuItem>> menus = new HashMap<>();

    public static void showMenu(Player p, MenuRenderHandler handler) {
        // A copy of the handler's list is stored, so later changes to the handler's list don't
        // alter the buttons recorded for this inventory.
        List<MenuItem> items = new ArrayList<>(handler.getItems());

        Inventory inv = Bukkit.createInventory(null, handler.rowCount() * 9, "Menu");
        for (MenuItem item : items) {
            ItemStack stack = new ItemStack(Material.PAPER);
            ItemMeta meta = stack.getItemMeta();
            meta.setDisplayName(item.name());
            meta.setLore(Arrays.asList(item.lore()));
            stack.setItemMeta(meta);
            inv.setItem(item.slot(), stack);
        }
        menus.put(inv, items);
        p.openInventory(inv);
    }

}
