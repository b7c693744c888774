/*
 * Pearl launcher for the enderman kit. A use accepted by the 38-unit reload plays a portal sound
 * and launches an ownerless ender pearl, which is added to pearls. Each tick, flying pearls trail
 * portal particles. A pearl that has died triggers a black firework at its last location. The same
 * pearl blinds and deals 6 damage to other players within 3 blocks, then leaves the list. The
 * reload check uses the same "ssmkit" name match as the other kit items.
 */
package custom.ssm.items;

import custom.api.features.UtilFirework;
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
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Sound;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class EndermanEnderBlaster implements SuperItem, Listener {

	UtilWeaponReload reload = new UtilWeaponReload(38);
	
	SSMKit kit;
	
	List<EnderPearl> pearls = new ArrayList<EnderPearl>();

	@EventHandler
	public void onTick(TickEvent e) {
		// The copy lets landed pearls be removed from pearls during the loop.
		ArrayList<EnderPearl> pearlsClone = (ArrayList<EnderPearl>) ((ArrayList<EnderPearl>) pearls).clone();
		for (EnderPearl proj : pearlsClone) {
			// Particles go to the holder's world, which is assumed to be the pearl's world as
			// well.
			if (!proj.isDead()) {
				UtilParticle.spawnParticle(this.kit.getHolder().getWorld(), ParticleType.PORTAL, proj.getLocation(), 60, 1.0, 1.0, 1.0);
			} else {
				UtilFirework.playFirework(proj.getLocation(), FireworkEffect.builder().withColor(Color.BLACK)
						.with(FireworkEffect.Type.BALL_LARGE).build());
				// Blindness lasts 100 ticks at amplifier 12; the holder is excluded by comparison,
				// not by shooter.
				for (Player target : UtilPlayer.getNearbyPlayers(proj.getLocation(), 3, 3, 3)) {
					if (!this.kit.getHolder().equals(target)) {
						target.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 100, 12));
						target.damage(6);
					}
				}
				pearls.remove(proj);
			}
		}
	}
	
	public EndermanEnderBlaster(SSMKit kit) {
		Bukkit.getServer().getPluginManager().registerEvents(this, SSM.plugin);
		this.kit = kit;
	}

	@Override
	public void onUse(Player player) {
		// Nothing fires and no pearl is tracked unless the reload accepts this use.
		if (reload.use(player, new WeaponReloadCheckCallback() {
			public boolean isActual() {
				if (UtilMeta.getPlayerMeta(player, "ssmkit") != null) {
					return ((SSMKit) UtilMeta.getPlayerMeta(player, "ssmkit").value()).getKitName().equals(kit.getKitName());
				}
				return false;
			}
		})) {
			UtilSound.playSoundWorld(this.kit.getHolder().getLocation(), Sound.BLOCK_PORTAL_AMBIENT, 2);
			// The velocity is the look direction doubled; the same vector sets the start offset
			// below.
			Vector vec = player.getLocation().getDirection().multiply(2);
			EnderPearl proj = player.launchProjectile(EnderPearl.class, vec);
			// With no shooter, the landing pearl has no player to teleport and only serves as the
			// blast marker. Nothing then exempts the thrower, so it starts one step ahead of his eye.
			proj.setShooter(null);
			proj.teleport(player.getEyeLocation().add(vec));
			pearls.add(proj);
		}
	}
	
	@Override
	public void destructor() {
		HandlerList.unregisterAll(this);
	}
}
