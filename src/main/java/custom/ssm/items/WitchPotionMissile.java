/*
 * Fires one thrown potion, and when that potion's hit event fires, bursts a white firework there
 * and knocks back and damages other players within 6 blocks. onUse adds the potion to potionList;
 * onHit acts only on listed potions and removes each after handling, so a potion triggers once.
 * The kit holder is skipped.
 */
package custom.ssm.items;

import custom.api.features.UtilFirework;
import custom.api.features.UtilMeta;
import custom.api.features.UtilPlayer;
import custom.api.features.UtilWeaponReload;
import custom.api.features.reload.WeaponReloadCheckCallback;
import custom.api.secondary.SuperItem;
import custom.ssm.SSM;
import custom.ssm.kits.SSMKit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;

public class WitchPotionMissile implements SuperItem, Listener {
	
	@EventHandler
	public void onHit(ProjectileHitEvent e) {
		// The list check keeps other projectiles' hits from triggering the blast.
		if (potionList.contains(e.getEntity())) {
			UtilFirework.playFirework(
					e.getEntity().getLocation(),
					FireworkEffect.builder().withColor(Color.WHITE)
							.with(FireworkEffect.Type.BALL_LARGE).build());
			for (Player target : UtilPlayer.getNearbyPlayers(
					e.getEntity().getLocation(), 6, 6, 6)) {
				if (kit.getHolder().equals(target)) {
					continue;
				}

				// Players are pushed away from the hit point with strengths 1.5 and 0.45, then
				// take 3.5 damage.
				UtilPlayer.knockback(target, e.getEntity().getLocation(), 1.5,
						0.45);
				target.damage(3.5);
			}
			potionList.remove(e.getEntity());
		}
	}

	
	/**
	 * Shared between onUse, which adds potions, and onHit, which removes them.
	 */
	List<ThrownPotion> potionList = new ArrayList<>();

	UtilWeaponReload reload = new UtilWeaponReload(3);

	SSMKit kit;

	public WitchPotionMissile(SSMKit kit) {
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
		
			// Launch velocity is twice the body location's direction.
			ThrownPotion proj = p.launchProjectile(
					ThrownPotion.class, p.getLocation().getDirection()
							.multiply(2));
			proj.setShooter(p);

			potionList.add(proj);
		}
	}

	@Override
	public void destructor() {
		HandlerList.unregisterAll(this);
	}

}
