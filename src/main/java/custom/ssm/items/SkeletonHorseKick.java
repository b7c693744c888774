/*
 * Ground-stomp ability: when reload.use accepts the use, the user is slowed and every other player
 * within 7 blocks is knocked back from the user's position and damaged, followed by smoke
 * particles and a horse sound.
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
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SkeletonHorseKick implements SuperItem, Listener{
	
	UtilWeaponReload reload = new UtilWeaponReload(12);
	
	SSMKit kit;
	
	public SkeletonHorseKick(SSMKit kit) {
		Bukkit.getServer().getPluginManager().registerEvents(this, SSM.plugin);
		this.kit = kit;
	}
	
	public void onUse(Player p) {		
		if (reload.use(p, new WeaponReloadCheckCallback() {
			
			@Override
			public boolean isActual() {
				// The check passes only while p's "ssmkit" metadata holds a kit whose name equals
				// this item's kit name; with no metadata it returns false.
				if (UtilMeta.getPlayerMeta(p, "ssmkit") != null) {
					return ((SSMKit) UtilMeta.getPlayerMeta(p, "ssmkit").value()).getKitName().equals(kit.getKitName());
				}
				return false;
			}
			
		})) {
			// Slowness lasting 20 ticks at amplifier 10 holds the user nearly still for about a
			// second while the kick lands.
			p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 20, 10));
			for (Player target : UtilPlayer.getNearbyPlayers(p.getLocation(), 7, 7, 7)) {
				if (p.equals(target) == false) {
					UtilPlayer.knockback(target, p.getLocation(), 4.5, 0.1);
					target.damage(7);
				}
			}
			
			UtilParticle.spawnParticle(p, ParticleType.SMOKE_NORMAL, p.getLocation(), 1500, 3, 1, 3);
			UtilSound.playSoundWorld(p.getLocation(), Sound.ENTITY_SKELETON_HORSE_AMBIENT, 1);
		}
	}

	@Override
	public void destructor() {
		HandlerList.unregisterAll(this);
	}
	
}
