// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.event.entity;

import java.util.List;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends EntityEvent {
    private final List<ItemStack> drops;

    public PlayerDeathEvent(Player player, List<ItemStack> drops) {
        super(player);
        this.drops = drops;
    }

    @Override public Player getEntity() { return (Player) entity; }
    /** Mutable: what it still holds after the handlers is dropped. */
    public List<ItemStack> getDrops() { return drops; }
}
