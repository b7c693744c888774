/*
 * Bukkit listener that guards kit state around three player events. UtilItemStack.store maps a
 * player to a map keyed by item stacks. Those stacks can neither be dropped nor fall out on death.
 * Quitting tears down the kit held in the "ssmkit" meta.
 */
package custom.ssm;

import custom.api.features.UtilItemStack;
import custom.api.features.UtilMeta;
import custom.ssm.kits.SSMKit;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class EventListener implements Listener {
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		// Both checks are needed because the inner lookup only exists for players that have an
		// entry.
		if(UtilItemStack.store.containsKey(e.getPlayer()) && UtilItemStack.store.get(e.getPlayer()).containsKey(e.getItemDrop().getItemStack())) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		// The kit's destructor runs before the meta is cleared, so its items can still reach the
		// holder.
		if(UtilMeta.getPlayerMeta(e.getPlayer(), "ssmkit") != null) {
			((SSMKit) UtilMeta.getPlayerMeta(e.getPlayer(), "ssmkit").value()).destructor();
			UtilMeta.removePlayerMeta(e.getPlayer());
		}
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		if(UtilItemStack.store.containsKey(e.getEntity())) {
			// Only stacks equal to a stored key are removed; other drops stay.
			e.getDrops().removeAll(UtilItemStack.store.get(e.getEntity()).keySet());
		}
	}
}
