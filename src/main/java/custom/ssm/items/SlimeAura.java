/*
 * Area burst: when reload.use accepts the use, every other player within 7 blocks is pushed with
 * pushPlayer(target, 1, 2) and takes 7 damage. Slime-block crack particles and a ghast shot sound
 * then play at the user. The check passed to reload.use succeeds only while p's "ssmkit" metadata
 * names the same kit as this item.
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
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.material.MaterialData;

public class SlimeAura implements SuperItem, Listener{
	
	UtilWeaponReload reload = new UtilWeaponReload(12);
	
	SSMKit kit;
	
	public SlimeAura(SSMKit kit) {
		Bukkit.getServer().getPluginManager().registerEvents(this, SSM.plugin);
		this.kit = kit;
	}
	
	public void onUse(Player p) {		
		if (reload.use(p, new WeaponReloadCheckCallback() {
			
			@Override
			public boolean isActual() {
				if (UtilMeta.getPlayerMeta(p, "ssmkit") != null) {
					return ((SSMKit) UtilMeta.getPlayerMeta(p, "ssmkit").value()).getKitName().equals(kit.getKitName());
				}
				return false;
			}
			
		})) {
			for (Player target : UtilPlayer.getNearbyPlayers(p.getLocation(), 7, 7, 7)) {
				// The user is inside its own search box, so the equality test keeps the burst off
				// the caster.
				if (p.equals(target) == false) {
					UtilPlayer.pushPlayer(target, 1, 2);
					target.damage(7);
				}
			}
			
			UtilParticle.spawnParticle(p, ParticleType.BLOCK_CRACK, p.getLocation(), 1500, 7, 1, 7, new MaterialData(Material.SLIME_BLOCK));
			UtilSound.playSoundWorld(p.getLocation(), Sound.ENTITY_GHAST_SHOOT, 1);
		}
	}

	@Override
	public void destructor() {
		HandlerList.unregisterAll(this);
	}
	
}
