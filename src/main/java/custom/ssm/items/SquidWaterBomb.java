/*
 * Throws an ink-sac bomb that, once it lands, flashes its block between two wool data values each
 * tick, then restores the block and blasts nearby players. onUse sets bomb; onTick moves a
 * grounded bomb into mineLocation with the saved block, counts flashes in iter, and explodes when
 * iter reaches max. Players other than the kit holder within 8, 5, 8 are knocked back and damaged.
 */
package custom.ssm.items;

import custom.api.features.UtilBlock;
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

public class SquidWaterBomb implements SuperItem, Listener {

	@EventHandler
	public void onTick(TickEvent e) {

		// Landing is detected with isOnGround; the block's type and data are saved before wool
		// covers it.
		if (bomb != null && bomb.isOnGround()) {
			lastMaterial = bomb.getLocation().getBlock().getType();
			lastData = bomb.getLocation().getBlock().getData();
			mineLocation = bomb.getLocation();

			// Clearing bomb makes the landing handled only once.
			bomb = null;
		}

		if (mineLocation != null) {
			// The landing tick itself flashes with iter 0, so with max 40 the flashes run for iter
			// 0 to 39 and the blast comes on the next tick.
			if (iter >= max) {
				// The saved block goes back before the effects fire.
				UtilBlock.setBlock(mineLocation, lastMaterial, lastData);

				UtilParticle.spawnParticle(mineLocation.getWorld(),
						ParticleType.EXPLOSION_LARGE, mineLocation, 10, 4, 4, 4);
				UtilSound.playSoundWorld(mineLocation,
						Sound.ENTITY_GENERIC_EXPLODE, 1);

				for (Player target : UtilPlayer.getNearbyPlayers(mineLocation, 8,
						5, 8)) {
					if (kit.getHolder().equals(target)) {
						continue;
					}

					UtilPlayer.knockback(target, mineLocation, 4, 0.5);
					target.damage(13);
				}

				// Resetting iter and mineLocation readies the state for the next bomb.
				iter = 0;
				mineLocation = null;
				return;
			} else {
				// Even counts use data 9 and odd counts data 0, so the block alternates every
				// tick.
				if (iter % 2 == 0) {
					UtilBlock.setBlock(mineLocation, Material.WOOL, (byte) 9);
				} else {
					UtilBlock.setBlock(mineLocation, Material.WOOL, (byte) 0);
				}
				iter++;
			}

		}

	}

	/**
	 * Flash count, saved block, thrown item and landing spot, shared between onUse and onTick.
	 */
	int max = 40;
	int iter = 0;
	Material lastMaterial = Material.AIR;
	byte lastData = 0;
	Item bomb = null;
	Location mineLocation = null;

	UtilWeaponReload reload = new UtilWeaponReload(35);

	SSMKit kit;

	public SquidWaterBomb(SSMKit kit) {
		Bukkit.getServer().getPluginManager().registerEvents(this, SSM.plugin);
		this.kit = kit;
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

			UtilSound.playSoundWorld(p.getLocation(),
					Sound.BLOCK_WATERLILY_PLACE, 1);
			Vector vec = p.getEyeLocation().getDirection().multiply(1.5);
			bomb = UtilItemEffect.dropItem(throwLoc, Material.INK_SACK,
					vec, false, 15);

		}
	}

	@Override
	public void destructor() {
		HandlerList.unregisterAll(this);
	}

}
