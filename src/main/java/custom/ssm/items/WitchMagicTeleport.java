/*
 * Once off cooldown, starts a repeating task that sends pulses around the caster: a teleport
 * sound, large smoke, damage and a fling along the caster's look for other players within 7
 * blocks, then a push on the caster. The task has no event handlers, yet the constructor registers
 * it as a listener and destructor unregisters it.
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
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitRunnable;

public class WitchMagicTeleport implements SuperItem, Listener {

	UtilWeaponReload reload = new UtilWeaponReload(45);

	SSMKit kit;

	public WitchMagicTeleport(SSMKit kit) {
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
			new BukkitRunnable() {

				int max = 3;
				int counter = 0;

				// cancel() does not end this run, so counter 0 to 3 gives four pulses in all, at
				// ticks 0, 7, 14 and 21 after use.
				public void run() {
					if (counter >= max) {
						cancel();
					} else {
						counter++;
					}

					UtilSound.playSoundWorld(p.getLocation(),
							Sound.ENTITY_ENDERMEN_TELEPORT, 1);
					UtilParticle.spawnParticle(p.getWorld(),
							ParticleType.SMOKE_LARGE, p.getLocation(), 70, 7,
							7, 7);

					for (Player target : UtilPlayer.getNearbyPlayers(
							p.getLocation(), 7, 7, 7)) {
						// The caster p is skipped here, not the kit holder.
						if (p.equals(target)) {
							continue;
						}

						target.damage(5);
						// Thrown along the caster's look, as the caster is.
						target.setVelocity(p.getEyeLocation().getDirection().multiply(2.5));
					}

					UtilPlayer.pushPlayer(p, 2.5, 0);
				}

			}.runTaskTimer(SSM.plugin, 0, 7);
		}
	}

	@Override
	public void destructor() {
		HandlerList.unregisterAll(this);
	}
}
