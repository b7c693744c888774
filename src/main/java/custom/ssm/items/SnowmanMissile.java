/*
 * Ammo-based snowball launcher: the constructor registers the holder with UtilAmmo and destructor
 * removes it. Each onUse that UtilAmmo.use accepts fires a snowball and records it in snowList.
 * onHit reacts only to recorded snowballs: it makes a firework, knocks back and damages nearby
 * players, then forgets the snowball.
 */
package custom.ssm.items;

import custom.api.features.UtilAmmo;
import custom.api.features.UtilFirework;
import custom.api.features.UtilPlayer;
import custom.api.features.UtilSound;
import custom.api.secondary.SuperItem;
import custom.ssm.SSM;
import custom.ssm.kits.SSMKit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;

public class SnowmanMissile implements SuperItem, Listener{

	List<Snowball> snowList = new ArrayList<Snowball>();
	
	UtilAmmo ammo;
	
	SSMKit kit;
	
	@EventHandler
	public void onHit(ProjectileHitEvent e) {
		// Other projectiles also fire ProjectileHitEvent, so membership in snowList limits the
		// blast to this item's snowballs.
		if (snowList.contains(e.getEntity())) {
			UtilFirework.playFirework(e.getEntity().getLocation(), 
					FireworkEffect.builder().withColor(Color.AQUA).with(FireworkEffect.Type.BALL).build());
			
			for (Player target : UtilPlayer.getNearbyPlayers(e.getEntity().getLocation(), 6, 6, 6)) {
				// The exclusion uses the kit holder, not the snowball's shooter, so the holder is
				// spared whoever launched it.
				if (kit.getHolder().equals(target) == false) {
					UtilPlayer.knockback(target, e.getEntity().getLocation(), 0.5, 0.75);
					target.damage(1);
				}
			}
			snowList.remove(e.getEntity());
		}
	}
	
	public SnowmanMissile(SSMKit kit) {
		Bukkit.getServer().getPluginManager().registerEvents(this, SSM.plugin);
		this.kit = kit;
		UtilAmmo.add(kit.getHolder());
	}
	
	public void onUse(Player p) {		
		if (UtilAmmo.use(p)) {
			UtilSound.playSoundWorld(p.getLocation(), Sound.BLOCK_DISPENSER_DISPENSE, 1);
		
			Snowball proj = p.launchProjectile(Snowball.class, p.getLocation().getDirection().multiply(2));
			proj.setShooter(p);
			
			snowList.add(proj);
		}
	}

	@Override
	public void destructor() {
		UtilAmmo.remove(kit.getHolder());
		HandlerList.unregisterAll(this);
	}
	
}
