/*
 * Thrown snow bomb: each onUse that reload.use accepts drops a snowball item from one block above
 * the user's feet, thrown along the eye direction at twice unit speed, and tracks it in snowList.
 * On every TickEvent, onTick checks each tracked item. Once an item rests on the ground, onTick
 * plays an explosion sound and particles, deals 15 damage to every player within 4.5 blocks except
 * the kit holder, and stops tracking it.
 */
package custom.ssm.items;

import custom.api.features.UtilItemEffect;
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
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class SnowmanSnowBomb implements SuperItem, Listener{

	List<Item> snowList = new ArrayList<Item>();
	
	UtilWeaponReload reload = new UtilWeaponReload(32);
	
	SSMKit kit;
	
	@EventHandler
	public void onTick(TickEvent e) {
		// iterate over a copy so landed bombs can be removed from the list
		ArrayList<Item> snowClone = (ArrayList<Item>) ((ArrayList<Item>)snowList).clone();
		for (Item item : snowClone) {
			// An item still in the air stays in the list and is checked again next tick.
			if (item.isOnGround() == true) {
				UtilSound.playSoundWorld(item.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 1);
				UtilParticle.spawnParticle(kit.getHolder().getWorld(), ParticleType.EXPLOSION_LARGE, item.getLocation(), 16, 3, 3, 3);
				
				for (Player target : UtilPlayer.getNearbyPlayers(item.getLocation(), 4.5, 4.5, 4.5)) {
					if (kit.getHolder().equals(target) == false) {
						// Damage is dealt only on landing; nothing checks for hits during flight.
						target.damage(15);
					}
				}

				snowList.remove(item);
			}
		}
	}
	
	public SnowmanSnowBomb(SSMKit kit) {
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
			Location loc = p.getLocation();
			// Raising the drop point by 1 starts the bomb at body height rather than at the feet.
			loc.setY(loc.getY() + 1);
			
			Item item = UtilItemEffect.dropItem(loc, Material.SNOW_BALL, p.getEyeLocation().getDirection().multiply(2), false, 15);
			snowList.add(item); 
		}
	}

	@Override
	public void destructor() {
		HandlerList.unregisterAll(this);
	}
	
}
