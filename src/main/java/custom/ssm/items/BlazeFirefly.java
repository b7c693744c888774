/*
 * Dash attack for the blaze kit. A use accepted by the 30-unit UtilWeaponReload switches the item
 * on. While on, each tick pushes the holder through UtilPlayer.pushPlayer and plays an orange or
 * red firework at him. Each such tick also deals 4 damage and 50 fire ticks to other players
 * within 3 blocks. The run ends after iter passes blocks.
 */
package custom.ssm.items;

import custom.api.features.UtilFirework;
import custom.api.features.UtilMeta;
import custom.api.features.UtilPlayer;
import custom.api.features.UtilWeaponReload;
import custom.api.features.events.TickEvent;
import custom.api.features.reload.WeaponReloadCheckCallback;
import custom.api.secondary.SuperItem;
import custom.ssm.SSM;
import custom.ssm.kits.SSMKit;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class BlazeFirefly implements SuperItem, Listener {

	UtilWeaponReload reload = new UtilWeaponReload(30);
	
	SSMKit kit;

	boolean activated = false;

	double blocks = 12;
	double iter = 0;

	public void activate() {
		this.activated = true;
		this.iter = 0;
	}

	public void deactivate() {
		this.activated = false;
		this.iter = 0;
	}

	@EventHandler
	public void onTick(TickEvent e) {
		if (this.activated) {
			// iter grows by 0.5 per tick until it exceeds 12: from 0 it reaches 12.5 after 25
			// ticks, and the 26th tick deactivates. That last tick still damages, plays a firework
			// and pushes, because activated was checked above.
			if (this.iter <= this.blocks) {
				this.iter += 0.5;
			} else {
				this.deactivate();
			}

			for (Player target : UtilPlayer.getNearbyPlayers(this.kit.getHolder().getLocation(), 3, 3, 3)) {
				if (!this.kit.getHolder().equals(target)) {
					target.damage(4);
					target.setFireTicks(50);
				}
			}

			// After the step, whole iter values give orange and half values red, so colours
			// alternate every tick.
			if (this.iter % 1.0 == 0) {
				UtilFirework.playFirework(this.kit.getHolder().getLocation(), FireworkEffect.builder()
						.withColor(Color.ORANGE).with(FireworkEffect.Type.BALL).build());
			} else {
				UtilFirework.playFirework(this.kit.getHolder().getLocation(),
						FireworkEffect.builder().withColor(Color.RED).with(FireworkEffect.Type.BALL).build());
			}
			
			UtilPlayer.pushPlayer(this.kit.getHolder(), 2, 0);
		}
	}

	public BlazeFirefly(SSMKit kit) {
		Bukkit.getServer().getPluginManager().registerEvents(this, SSM.plugin);
		this.kit = kit;
	}

	@Override
	public void onUse(Player player) {
		// The reload counts only while the player's "ssmkit" meta holds a kit with this item's kit
		// name; otherwise isActual returns false.
		if (reload.use(player, new WeaponReloadCheckCallback() {
			public boolean isActual() {
				if (UtilMeta.getPlayerMeta(player, "ssmkit") != null) {
					return ((SSMKit) UtilMeta.getPlayerMeta(player, "ssmkit").value()).getKitName().equals(kit.getKitName());
				}
				return false;
			}
		})) {
			this.activate();
		}
	}
	
	@Override
	public void destructor() {
		HandlerList.unregisterAll(this);
	}
	
}
