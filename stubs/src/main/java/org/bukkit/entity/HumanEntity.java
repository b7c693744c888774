// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.inventory.*;

public class HumanEntity extends LivingEntity implements InventoryHolder {
    private final String name;
    private GameMode gameMode = GameMode.SURVIVAL;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private final InventoryView own = new InventoryView(new Inventory(this, 5, "Crafting"), inventory, this, true);
    private InventoryView view = own;

    protected HumanEntity(String name, Location loc, UUID uuid) {
        super(EntityType.PLAYER, loc, uuid);
        this.name = name;
    }

    @Override public String getName() { return name; }
    public PlayerInventory getInventory() { return inventory; }
    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode mode) { gameMode = mode; }
    public ItemStack getItemInHand() { return inventory.getItemInHand(); }
    public void setItemInHand(ItemStack item) { inventory.setItemInHand(item); }
    /** The player's own inventory (under the crafting grid) when nothing else is open. */
    public InventoryView getOpenInventory() { return view; }
    /**
     * Unlike a server, this fires no InventoryOpenEvent or InventoryCloseEvent, so opening cannot
     * be cancelled and the previous view is simply replaced.
     */
    public InventoryView openInventory(Inventory top) { return view = new InventoryView(top, inventory, this, false); }
    public void closeInventory() { view = own; }
}
