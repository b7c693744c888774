/*
 * Sprays twelve ink-sac items and, on every tick, damages each other player near any ink item that
 * is still valid. onUse adds the dropped items to inkItems, and onTick walks a copy of that list,
 * hitting players and dropping items that are no longer valid. The kit holder is never damaged.
 */
package custom.ssm.items;

import custom.api.features.UtilItemEffect;
import custom.api.features.UtilMeta;
import custom.api.features.UtilParticle;
import custom.api.features.UtilPlayer;
import custom.api.features.UtilSound;
import custom.api.features.UtilWeaponReload;
import custom.api.features.events.TickEvent;
import custom.api.features.particles.ParticleType;
import custom.api.features.reload.WeaponReloadCheckCallback;
import custom.api.secondary.SuperItem;
import custom.ssm.SSM;
import custom.ssm.kits.SSMKit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.util.Vector;

public class SquidInkBlaster implements SuperItem, Listener {

	/**
	 * Shared between onUse, which adds items, and onTick, which removes invalid ones.
	 */
	List<Item> inkItems = new ArrayList<>();

	UtilWeaponReload reload = new UtilWeaponReload(12);

	SSMKit kit;

	public SquidInkBlaster(SSMKit kit) {
		Bukkit.getServer().getPluginManager()
				.registerEvents(this, SSM.plugin);
		this.kit = kit;
	}

	@EventHandler
	public void onTick(TickEvent e) {

		// Iterating a copy lets inkItems.remove run inside the loop without a
		// ConcurrentModificationException.
		ArrayList<Item> inkClone = (ArrayList<Item>) ((ArrayList<Item>) inkItems)
				.clone();
		for (Item item : inkClone) {
			if (item.isValid()) {
				UtilParticle.spawnParticle(kit.getHolder().getWorld(),
						ParticleType.WATER_DROP, item.getLocation(), 1, 0, 0, 0);

				// Damage repeats every tick and per item: a player within 1.5 blocks of two valid
				// ink items takes 6 twice, 12 in total, on that tick.
				for (Player target : UtilPlayer.getNearbyPlayers(
						item.getLocation(), 1.5, 1.5, 1.5)) {
					// The kit holder is skipped, not the player passed to onUse.
					if (kit.getHolder().equals(target)) {
						continue;
					}

					target.damage(6);
				}

			} else {
				inkItems.remove(item);
			}
		}

	}

	@Override
	public void onUse(Player p) {
		// Cooldown counts only while the player's "ssmkit" metadata names this item's kit.
		if (reload.use(p, new WeaponReloadCheckCallback() {

			@Override
			public boolean isActual() {
				if (UtilMeta.getPlayerMeta(p, "ssmkit") != null) {
					return ((SSMKit) UtilMeta.getPlayerMeta(p, "ssmkit")
							.value()).getKitName().equals(kit.getKitName());
				} else {
					return false;
				}
			}

		})) {
			Location throwLoc = p.getLocation();
			throwLoc.setY(throwLoc.getY() + 1.5);

			// Items leave at four times the eye direction, from 1.5 blocks above the feet.
			Vector vec = p.getEyeLocation().getDirection().multiply(4);
			List<Item> items = UtilItemEffect.dropItems(throwLoc,
					Material.INK_SACK, 12, vec, -0.1, 0.0, -0.1, 0.1, 0, 0.1,
					false, 15);

			UtilSound.playSoundWorld(p.getLocation(),
					Sound.BLOCK_WATERLILY_PLACE, 1);

			// Items are tracked only after a successful use, so onTick damages nothing until then.
			inkItems.addAll(items);

		}
	}

	@Override
	public void destructor() {
		HandlerList.unregisterAll(this);
	}

}
