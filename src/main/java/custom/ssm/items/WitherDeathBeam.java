/*
 * Casts a straight beam from the caster's eyes in 0.1-block steps for up to 300 steps, or 30
 * blocks, ending at the first non-air block. At each step it spawns a particle, plays a sound at
 * the caster, and knocks back and damages other players within 3 blocks of that point. The beam
 * runs in one call with no state kept between uses.
 */
package custom.ssm.items;

import custom.api.features.UtilMeta;
import custom.api.features.UtilParticle;
import custom.api.features.UtilPlayer;
import custom.api.features.UtilSound;
import custom.api.features.UtilWeaponReload;
import custom.api.features.particles.ParticleType;
import custom.api.features.reload.WeaponReloadCheckCallback;
import custom.api.secondary.SuperItem;
import custom.ssm.SSM;
import custom.ssm.kits.SSMKit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.util.Vector;

public class WitherDeathBeam implements SuperItem, Listener {

	UtilWeaponReload reload = new UtilWeaponReload(3);

	SSMKit kit;

	public WitherDeathBeam(SSMKit kit) {
		Bukkit.getServer().getPluginManager()
				.registerEvents(this, SSM.plugin);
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

			Location start = p.getEyeLocation();
			Vector increase = start.getDirection().multiply(0.1);
			for (int counter = 0; counter < 300; counter++) {
				// add moves start itself, so point and start are the same Location advancing 0.1
				// blocks each step.
				Location point = start.add(increase);
				if (!(point.getBlock().getType().equals(Material.AIR))) {
					// Returning ends onUse at once, so no step past the blocking block is drawn.
					return;
				}

				UtilParticle.spawnParticle(p.getWorld(),
						ParticleType.DRIP_LAVA, point, 1, 0, 0, 0);
				UtilSound.playSoundWorld(p.getLocation(),
						Sound.BLOCK_METAL_BREAK, 1);

				// A player near the line falls within 3 blocks of many steps and is hit at each;
				// along 6 blocks of beam that is about 60 damage calls of 6.
				for (Player target : UtilPlayer.getNearbyPlayers(point, 3, 3, 3)) {
					if (p.equals(target)) {
						continue;
					}

					// Knockback pushes away from the caster's position, not from the beam point.
					UtilPlayer.knockback(target, p.getLocation(), 1.5, 0.05);
					target.damage(6.0);
				}

			}

		}
	}

	@Override
	public void destructor() {
		HandlerList.unregisterAll(this);
	}

}
