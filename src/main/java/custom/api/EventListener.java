/*
 * Protects entities tagged with "npcdata" metadata from damage and burning, and hands right-clicks
 * on them to the NpcClick callback stored in that tag. It also runs per-player ability items held
 * in the static UtilItemStack.store, refusing their use inside the WorldGuard region named by the
 * "lobby" config key and stopping them from being dropped. Their entries are cleared when the
 * player quits. Clicks in menus listed in UtilMenu.menus go to the matching button's callback, and
 * each TickEvent advances UtilAmmo and UtilItemEffect. Storage.plugin must be set before interact
 * events arrive, since the lobby lookup reads its config.
 */
package custom.api;

import com.sk89q.worldguard.bukkit.BukkitUtil;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import custom.api.features.UtilAmmo;
import custom.api.features.UtilItemEffect;
import custom.api.features.UtilItemStack;
import custom.api.features.UtilMenu;
import custom.api.features.UtilNPC;
import custom.api.features.events.TickEvent;
import custom.api.features.menu.MenuItem;
import custom.api.secondary.NpcClick;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.metadata.FixedMetadataValue;

public class EventListener implements Listener{
    /**
     * Runs after all other priorities; when UtilNPC.canOverwriteWG() is true it undoes any
     * cancellation that earlier handlers put on the spawn.
     */
    @EventHandler (priority = EventPriority.MONITOR)
    public void onSpawn(CreatureSpawnEvent e){
        if(UtilNPC.canOverwriteWG()){
            e.setCancelled(false);
        }
    }

    /**
     * Both overloads reduce the player or block to its location and share one region check.
     */
    public boolean isWithinRegion(Player player, String region){
        return isWithinRegion(player.getLocation(), region);
    }

    public boolean isWithinRegion(Block block, String region){
        return isWithinRegion(block.getLocation(), region);
    }

    /**
     * Asks the world's WorldGuard region manager for every region covering the point and compares
     * each id case-insensitively, so a region "Lobby" matches the name "lobby". Returns false when
     * no region applies or the name is null.
     */
    public boolean isWithinRegion(Location loc, String region){
        WorldGuardPlugin guard = WorldGuardPlugin.inst();
        RegionManager manager = guard.getRegionManager(loc.getWorld());
        ApplicableRegionSet set = manager.getApplicableRegions(BukkitUtil.toVector(loc));
        for(ProtectedRegion each: set){
            if(each.getId().equalsIgnoreCase(region)){
                return true;
            }
        }
        return false;
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onDamage(EntityDamageEvent e){
        // Only non-player entities are shielded, so a player carrying the same tag can still be
        // hurt.
        if(e.getEntity().hasMetadata("npcdata") && !e.getEntity().getType().equals(EntityType.PLAYER)){
            e.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onCombust(EntityCombustEvent e){
        Entity entity = e.getEntity();
        if(entity.getPassenger() != null){
            // Burning is cancelled only for entities that have a passenger and exactly one
            // "npcdata" value.
            if(entity.hasMetadata("npcdata")){
                if(entity.getMetadata("npcdata").size() == 1){
                    e.setCancelled(true);
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onInteractWithEntity(PlayerInteractEntityEvent e){
        // The event fires once for each hand, so skipping the off hand keeps the callback from
        // running twice per click.
        if(e.getHand().equals(EquipmentSlot.OFF_HAND)){
            return;
        }
        Entity clickedEntity = e.getRightClicked();
        if(clickedEntity.getPassenger() != null){
            if(clickedEntity.hasMetadata("npcdata")){
                if(clickedEntity.getMetadata("npcdata").size() == 1){
                    // The single metadata value must be a FixedMetadataValue holding an NpcClick;
                    // anything else makes the cast throw.
                    NpcClick callback = (NpcClick)((FixedMetadataValue)clickedEntity.getMetadata("npcdata").get(0)).value();
                    callback.onClick(e.getPlayer(), e.getRightClicked());
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onInteract(PlayerInteractEvent e){
        // Only right-clicks, on air or on a block, can trigger an ability item.
        if(e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
            if(UtilItemStack.store.containsKey(e.getPlayer())){
                // Any stored ability is refused inside the lobby region, even when the held item
                // is not one of them.
                if(isWithinRegion(e.getPlayer().getLocation(), Storage.plugin.getConfig().getString("lobby"))){
                    e.getPlayer().sendMessage("§cВы не можете использовать супер способности тут");
                    return;
                }
                // The held item is the lookup key, so only a stack equal to one registered for
                // this player fires onUse.
                if(UtilItemStack.store.get(e.getPlayer()).containsKey(e.getItem())){
                    UtilItemStack.store.get(e.getPlayer()).get(e.getItem()).onUse(e.getPlayer());
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onItemDrop(PlayerDropItemEvent e){
        if(UtilItemStack.store.containsKey(e.getPlayer())){
            // Registered ability items stay in the inventory; other items drop normally.
            if(UtilItemStack.store.get(e.getPlayer()).containsKey(e.getItemDrop().getItemStack())){
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e){
        // Clears the player's ability entries so the store keeps nothing for players who left.
        UtilItemStack.clearPlayerSupers(e.getPlayer());
    }

    @EventHandler
    public void onMenuClick(InventoryClickEvent e){
        // Only clicks on a button of a menu opened by UtilMenu are taken; other inventories are
        // left alone.
        if(UtilMenu.menus.containsKey(e.getInventory())){
            for(MenuItem item : UtilMenu.menus.get(e.getInventory())){
                // Raw slots number the menu's top inventory first, so a click in the player's own
                // inventory has a higher raw slot and matches no button. Every button on the
                // clicked slot cancels the click and runs its callback.
                if(item.slot() == e.getRawSlot()){
                    e.setCancelled(true);
                    item.callback().onClick((Player) e.getWhoClicked());
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onTick(TickEvent e){
        UtilAmmo.update();
        UtilItemEffect.check();
    }
}
