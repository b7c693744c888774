/*
 * Area burst for the enderman kit with no tick logic. It registers as a listener but declares no
 * handlers. A use accepted by the 63-unit reload plays a loud portal sound and spawns 2000 portal
 * particles spread 5 blocks each way. Every other player in range is hit once.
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

public class EndermanEnderBomb implements SuperItem, Listener {

	UtilWeaponReload reload = new UtilWeaponReload(63);
	
	SSMKit kit;

	public EndermanEnderBomb(SSMKit kit) {
		Bukkit.getServer().getPluginManager().registerEvents(this, SSM.plugin);
		this.kit = kit;
	}
	
	@Override
	public void onUse(Player player) {
		// The use counts only while the player's "ssmkit" meta holds a kit of the same name.
		if (reload.use(player, new WeaponReloadCheckCallback() {
			public boolean isActual() {
				if (UtilMeta.getPlayerMeta(player, "ssmkit") != null) {
					return ((SSMKit) UtilMeta.getPlayerMeta(player, "ssmkit").value()).getKitName().equals(kit.getKitName());
				}
				return false;
			}
		})) {
			UtilSound.playSoundWorld(player.getLocation(), Sound.BLOCK_PORTAL_AMBIENT, 5);
			UtilParticle.spawnParticle(player.getWorld(), ParticleType.PORTAL, player.getLocation(), 2000, 5.0D, 5.0D, 5.0D);
			// The box reaches 7 blocks horizontally and 4 vertically. Each target takes 3 damage
			// and 100 ticks of blindness at amplifier 10. It is knocked back from the user's
			// position with arguments 4 and 0.
			for (Player target : UtilPlayer.getNearbyPlayers(player.getLocation(), 7, 4, 7)) {
				if (!player.equals(target)) {
					target.damage(3.0);
					target.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 100, 10));
					UtilPlayer.knockback(target, player.getLocation(), 4, 0);
				}
			}
		}
	}

	@Override
	public void destructor() {
		HandlerList.unregisterAll(this);
	}
}
