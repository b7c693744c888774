/*
 * Flamethrower item for the blaze kit. onUse only stamps a time. While the tick handler sees less
 * than 180 ms since that stamp and UtilAmmo.use succeeds for the holder, it sprays one
 * blaze-powder item per tick. Each live sprayed item sets nearby players other than the holder on
 * fire. Items that are no longer valid are removed from the list. The constructor registers the
 * listener and the holder's ammo; destructor reverses both.
 */
package custom.ssm.items;

import custom.api.features.UtilAmmo;
import custom.api.features.UtilItemEffect;
import custom.api.features.UtilPlayer;
import custom.api.features.UtilSound;
import custom.api.features.events.TickEvent;
import custom.api.secondary.SuperItem;
import custom.ssm.SSM;
import custom.ssm.kits.SSMKit;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.util.Vector;

public class BlazeFireBlaster implements SuperItem, Listener {
	
	/**
	 * At 0 the 180 ms window has long passed, so nothing fires before the first use.
	 */
	private long activeTime = 0L;
	
	List<Item> fireItems = new ArrayList<Item>();
	
	UtilAmmo ammo;
	
	SSMKit kit;

	@EventHandler
	public void onTick(TickEvent e) {
		// The ammo check comes second, so ammo is only spent inside the active window.
		if ((System.currentTimeMillis() - activeTime) < 180 && UtilAmmo.use(kit.getHolder())) {
			Location loc = kit.getHolder().getLocation();
			loc.setY(loc.getY() + 1.5);
			Vector vec = kit.getHolder().getEyeLocation().getDirection().multiply(1.4);
			// Jitter per axis is (r % m - 0.045) times nanoTime % 5, where m is 0.2 for x and 0.13
			// for y and z. For r = 0.15 and a factor of 3, x gains (0.15 - 0.045) * 3 = 0.315,
			// while y gains (0.02 - 0.045) * 3 = -0.075.
			vec.setX(vec.getX() + ((new Random().nextDouble() % 0.2 - 0.045) * (System.nanoTime() % 5)));
			vec.setY(vec.getY() + ((new Random().nextDouble() % 0.13 - 0.045) * (System.nanoTime() % 5)));
			vec.setZ(vec.getZ() + ((new Random().nextDouble() % 0.13 - 0.045) * (System.nanoTime() % 5)));
			Item item = UtilItemEffect.dropItem(loc, Material.BLAZE_POWDER, vec, false, 60);
			UtilSound.playSoundWorld(kit.getHolder().getLocation(), Sound.ENTITY_GHAST_SHOOT, 1);
			fireItems.add(item);
		}

		// The loop walks a copy because the original list loses entries inside it.
		ArrayList<Item> fireClone = (ArrayList<Item>) ((ArrayList<Item>) fireItems).clone();

		for (Item item : fireClone) {
			if (item.isValid()) {
				for (Player target : UtilPlayer.getNearbyPlayers(item.getLocation(), 1.5, 1.5, 1.5)) {
					if (!kit.getHolder().equals(target)) {
						target.setFireTicks(20);
					}
				}
			} else {
				fireItems.remove(item);
			}
		}
	}
	
	/**
	 * Registers the tick listener and the holder's ammo. destructor removes both.
	 */
	public BlazeFireBlaster(SSMKit kit) {
		Bukkit.getServer().getPluginManager().registerEvents(this, SSM.plugin);
		this.kit = kit;
		UtilAmmo.add(kit.getHolder());
	}

	@Override
	public void onUse(Player player) {
		this.activeTime = System.currentTimeMillis();
	}

	@Override
	public void destructor() {
		UtilAmmo.remove(kit.getHolder());
		HandlerList.unregisterAll(this);
	}
}
