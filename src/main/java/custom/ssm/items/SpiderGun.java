/*
 * Rapid three-arrow spread on a reload of 2: each accepted use resets the shared timer, launches
 * the arrows and stores them in arrowsList. onTick removes every stored arrow once
 * timer.hasReached(3000) is true. Because every volley resets the timer, quick repeated uses keep
 * all their arrows in flight until the deadline passes after the last volley.
 */
package custom.ssm.items;

import custom.api.features.UtilMeta;
import custom.api.features.UtilSound;
import custom.api.features.UtilTimer;
import custom.api.features.UtilWeaponReload;
import custom.api.features.events.TickEvent;
import custom.api.features.reload.WeaponReloadCheckCallback;
import custom.api.secondary.SuperItem;
import custom.ssm.SSM;
import custom.ssm.kits.SSMKit;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.util.Vector;

public class SpiderGun implements SuperItem, Listener {

	List<Arrow> arrowsList = new ArrayList<Arrow>();
	
	UtilTimer timer = new UtilTimer(false);
	UtilWeaponReload reload = new UtilWeaponReload(2);
	
	SSMKit kit;
	
	@EventHandler
	public void onTick(TickEvent e) {
		if (timer.hasReached(3000) == true) {
			for (Arrow arrow : arrowsList) {
				arrow.remove();
			}
			// Clearing lets the next volley start with an empty list.
			if (arrowsList.size() > 0) arrowsList.clear();
		}
	}
	
	public SpiderGun(SSMKit kit) {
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
			timer.reset();
			for (int i = 0; i < 3; i++) {
				UtilSound.playSoundWorld(p.getLocation(), Sound.BLOCK_DISPENSER_DISPENSE, 1);
				Vector vec = p.getLocation().getDirection().multiply(3);
				// With nextDouble in [0, 1), the X term is [-0.045, 0.155) times i and the Y and Z
				// terms are [-0.045, 0.085) times i. Arrow 0 keeps the exact look direction, and
				// arrow 2 can stray by up to 0.31 on X.
				vec.setX(vec.getX() + (new Random().nextDouble() % 0.2 - (0.045)) * i);
				vec.setY(vec.getY() + (new Random().nextDouble() % 0.13 - (0.045)) * i);
				vec.setZ(vec.getZ() + (new Random().nextDouble() % 0.13 - (0.045)) * i);
				
				Arrow entity = p.launchProjectile(Arrow.class, vec);
				entity.setPickupStatus(Arrow.PickupStatus.DISALLOWED);
				entity.setShooter(p);

				arrowsList.add(entity);
			}
		}
	}

	@Override
	public void destructor() {
		HandlerList.unregisterAll(this);
	}
	
}
