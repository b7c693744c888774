/*
 * Builds unbreakable items whose enchantment, attribute and unbreakable tooltips are hidden, and
 * keeps a per-player map from each built item to its SuperItem callback. build registers the
 * callback under the player when one is set and returns the stack. clearPlayerSupers later takes
 * every registered item out of that player's inventory and drops the player's map, so callbacks
 * last from a player's first build until the next clear.
 */
package custom.api.features;

import custom.api.secondary.SuperItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class UtilItemStack {

    // Playerised super callbacks
    public static HashMap<Player, HashMap<ItemStack, SuperItem>> store = new HashMap<>();

    // Clear all player supers
    public static void clearPlayerSupers(Player p) {

        // If player exists
        if(store.containsKey(p)) {

            // Removing items
            for(ItemStack item : store.get(p).keySet()) {
                p.getInventory().removeItem(item);
            }

            store.remove(p);

        }

    }

    // Item stack data
    private ItemStack itemStack;
    private SuperItem callback;

    public ItemStack build(Player p) {

        // Only a non-null callback is registered: the first registration creates the player's
        // inner map, later ones add to it, and a build with no callback stores nothing.
        if(!store.containsKey(p) && this.callback != null) {

            HashMap<ItemStack, SuperItem> playerItems = new HashMap<>();
            playerItems.put(this.itemStack, this.callback);

            if(this.callback != null) {
                store.put(p, playerItems);
            }

        }else if(this.callback != null) {

            store.get(p).put(this.itemStack, this.callback);

        }

        // The stored stack itself is returned, so every build hands out the same instance that
        // serves as the key in store.
        return this.itemStack;

    }

    public UtilItemStack(String name, String id, Material type, SuperItem callback) {

        // ItemStack lore
        List<String> loreArray = new ArrayList<>();
        // The lore holds only the id, as its single line.
        loreArray.add(id);

        // Item
        ItemStack stack = new ItemStack(type);
        ItemMeta meta = stack.getItemMeta();

        // ItemStack meta
        meta.setLore(loreArray);
        meta.setDisplayName(name);
        meta.setUnbreakable(true);
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
        stack.setItemMeta(meta);

        this.itemStack = stack;
        this.callback = callback;

    }

    public UtilItemStack(ItemStack itemStack, SuperItem callback) {
        this.itemStack = itemStack;
        this.callback = callback;
    }

}
