/*
 * Throws a web item and turns the block where that item stops being valid into a web for three
 * seconds, then puts the old block back. onUse sets web after a successful cooldown check, and
 * onTick reads it, records the replaced block in lastMaterial and lastData and moves to
 * mineLocation. Once mineLocation is set, onTick only waits on webTimer to restore the block. The
 * constructor registers the listener and destructor unregisters it.
 */
package custom.ssm.items;

import custom.api.features.UtilItemEffect;
import custom.api.features.UtilMeta;
import custom.api.features.UtilSound;
import custom.api.features.UtilTimer;
import custom.api.features.UtilWeaponReload;
import custom.api.features.events.TickEvent;
import custom.api.features.reload.WeaponReloadCheckCallback;
import custom.api.secondary.SuperItem;
import custom.ssm.SSM;
import custom.ssm.kits.SSMKit;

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

public class SpiderTrap implements SuperItem, Listener {

	@EventHandler
	public void onTick(TickEvent e) {
		// With no web block placed, the tick only watches the thrown item; nothing happens while
		// web is null or still valid.
		if (mineLocation == null) {
			if (web != null && !web.isValid()) {
				/*
				 * New web was found.
				 */
				lastMaterial = web.getLocation().getBlock().getType();
				lastData = web.getLocation().getBlock().getData();
				web.getLocation().getBlock().setType(Material.WEB);
				mineLocation = web.getLocation();
				// Resetting here starts the 3000 ms span measured in the else branch.
				webTimer.reset();

				web = null;
			}
		} else {
			// For example, 3000 ms after the reset the saved block returns and both fields are
			// cleared, so the next throw is watched again.
			if (webTimer.hasReached(3000) && mineLocation != null) {
				mineLocation.getBlock().setType(lastMaterial);
				mineLocation.getBlock().setData(lastData);
				mineLocation = null;
				web = null;
			}
		}
	}

	/**
	 * State shared by onUse and onTick: the thrown item, the placed web's location, and the block
	 * it replaced.
	 */
	Item web = null;
	Location mineLocation = null;
	Material lastMaterial = Material.AIR;
	byte lastData = 0;

	UtilTimer webTimer = new UtilTimer(false);

	UtilWeaponReload reload = new UtilWeaponReload(9);

	SSMKit kit;

	public SpiderTrap(SSMKit kit) {
		Bukkit.getServer().getPluginManager().registerEvents(this, SSM.plugin);
		this.kit = kit;
	}

	@Override
	public void onUse(Player p) {
		// The callback lets the cooldown count only while the player's "ssmkit" metadata holds a
		// kit with this item's kit name; missing metadata yields false.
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
			// The throw starts 1.5 blocks above the player's feet.
			throwLoc.setY(throwLoc.getY() + 1.5);

			UtilSound.playSoundWorld(p.getLocation(),
					Sound.ENTITY_SPIDER_AMBIENT, 1);
			Vector vec = p.getEyeLocation().getDirection().multiply(1.5);
			web = UtilItemEffect
					.dropItem(throwLoc, Material.WEB, vec, false, 15);
		}
	}

	@Override
	public void destructor() {
		HandlerList.unregisterAll(this);
	}

}
