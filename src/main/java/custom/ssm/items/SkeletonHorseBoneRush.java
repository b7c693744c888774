/*
 * Runs a timed charge: onUse starts it when reload.use accepts the use. While activated, every
 * TickEvent pushes the kit holder, drags and damages nearby players, and every fourth tick throws
 * a burst of bones. activate, deactivate and onTick share the iter counter, and onTick ends the
 * charge once iter passes blocks. A new onUse during a charge restarts the count from 0.
 */
package custom.ssm.items;

import custom.api.features.UtilItemEffect;
import custom.api.features.UtilMath;
import custom.api.features.UtilMeta;
import custom.api.features.UtilPlayer;
import custom.api.features.UtilSound;
import custom.api.features.UtilWeaponReload;
import custom.api.features.events.TickEvent;
import custom.api.features.reload.WeaponReloadCheckCallback;
import custom.api.secondary.SuperItem;
import custom.ssm.SSM;
import custom.ssm.kits.SSMKit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class SkeletonHorseBoneRush implements SuperItem, Listener{

	UtilWeaponReload reload = new UtilWeaponReload(12);
	
	SSMKit kit;

	boolean activated = false;
	double blocks = 9;
	/**
	 * Progress counter stepped by 0.5 per tick; starting at 0 it reaches 9.5 on the 19th tick, and
	 * the 20th tick finds it above blocks and deactivates.
	 */
	double iter = 0;
	
	public void activate() {
		activated = true;
		iter = 0;
	}
	
	public void deactivate() {
		activated = false;
		iter = 0;
	}
	
	@EventHandler
	public void onTick(TickEvent e) {
		if (activated == false) return;
		
		if (iter <= blocks) iter += 0.5;
		else deactivate();
		
		Location from = kit.getHolder().getLocation().clone();
		Location to = kit.getHolder().getLocation().clone();
		
		// Halves are exact in a double, so this matches at iter 2, 4, 6 and 8. On the deactivating
		// tick iter is back to 0 and the burst fires once more, because the method does not
		// return.
		if (iter % 2 == 0.0) {
			from.setX(from.getX() - 2);
			from.setY(from.getY() - 0.0);
			from.setZ(from.getZ() - 2);
			
			to.setX(to.getX() + 2);
			to.setY(to.getY() + 3.7);
			to.setZ(to.getZ() + 2);
			
			UtilSound.playSoundWorld(kit.getHolder().getLocation(), Sound.ENTITY_SKELETON_AMBIENT, 1);
			
			for (Location loc : UtilMath.buildLocationsFromPointToPoint(kit.getHolder().getWorld(), from, to, 1.8)) {
				UtilSound.playSoundWorld(loc, Sound.ENTITY_SKELETON_AMBIENT, 1);
				UtilItemEffect.dropItem(loc, Material.BONE, kit.getHolder().getEyeLocation().getDirection().multiply(2.3), false, 25); 
			}
		}
		
		UtilPlayer.pushPlayer(kit.getHolder(), 1.5, 0);
		
		for (Player target : UtilPlayer.getNearbyPlayers(kit.getHolder().getLocation(), 3, 3, 3)) {
			if (kit.getHolder().equals(target) == false) {
				// Each other player within 3 blocks gets half of the holder's velocity and 2.5
				// damage on every active tick.
				target.setVelocity(kit.getHolder().getVelocity().multiply(0.5));
				target.damage(2.5);
			}
		}
	}
	
	public SkeletonHorseBoneRush(SSMKit kit) {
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
			activate();
		}
	}

	@Override
	public void destructor() {
		HandlerList.unregisterAll(this);
	}
	
}
