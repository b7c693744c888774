/*
 * Launches a fan of fifteen thrown potions, and when a tracked potion's hit event fires, smokes
 * its spot and applies knockback and a harm effect to other players near it. onUse adds each
 * launched potion to potionList; onHit acts only on listed potions and removes each after its
 * first hit, so each potion works once. The kit holder is skipped.
 */
package custom.ssm.items;

import custom.api.features.UtilMeta;
import custom.api.features.UtilParticle;
import custom.api.features.UtilPlayer;
import custom.api.features.UtilWeaponReload;
import custom.api.features.particles.ParticleType;
import custom.api.features.reload.WeaponReloadCheckCallback;
import custom.api.secondary.SuperItem;
import custom.ssm.SSM;
import custom.ssm.kits.SSMKit;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class WitchDeathSpell implements SuperItem, Listener {

	@EventHandler
	public void onHit(ProjectileHitEvent e) {
		// The list check keeps other projectiles' hits from triggering the effect.
		if (potionList.contains(e.getEntity())) {
			UtilParticle.spawnParticle(e.getEntity().getWorld(),
					ParticleType.SMOKE_NORMAL, e.getEntity().getLocation(), 4,
					0, 0, 0);
			for (Player target : UtilPlayer.getNearbyPlayers(
					e.getEntity().getLocation(), 3, 3, 3)) {
				if (kit.getHolder().equals(target)) {
					continue;
				}
				UtilPlayer.knockback(target, e.getEntity().getLocation(), 0.2,
						0.15);
				// HARM with duration 1 and amplifier 1.
				target.addPotionEffect(new PotionEffect(PotionEffectType.HARM,
						1, 1));
			}
			// Removal stops a second hit event from the same potion applying the effect again.
			potionList.remove(e.getEntity());
		}
	}

	List<ThrownPotion> potionList = new ArrayList<>();

	UtilWeaponReload reload = new UtilWeaponReload(18);

	SSMKit kit;

	public WitchDeathSpell(SSMKit kit) {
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
			// Spread grows with i: nextDouble() in [0,1) modulo 0.05 lies in [0,0.05), minus 0.025
			// gives [-0.025,0.025), times i, so potion 0 flies straight and potion 14 shifts up to
			// 0.35 per axis.
			for (int i = 0; i < 15; i++) {

				Vector vc = p.getLocation().getDirection().multiply(2);
				vc.setX(vc.getX() + ((new Random().nextDouble() % 0.05) - 0.025)
						* i);
				vc.setY(vc.getY() + ((new Random().nextDouble() % 0.05) - 0.025)
						* i);
				vc.setZ(vc.getZ() + ((new Random().nextDouble() % 0.05) - 0.025)
						* i);

				ThrownPotion proj = p.launchProjectile(
						ThrownPotion.class, vc);
				proj.setShooter(p);
				potionList.add(proj);
			}

		}
	}

	@Override
	public void destructor() {
		HandlerList.unregisterAll(this);
	}
}
