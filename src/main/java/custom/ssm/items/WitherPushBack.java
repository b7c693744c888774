/*
 * When the reload check passes, bursts a large black firework at the user, pushes them through
 * UtilPlayer.pushPlayer with -4 and 0, and plays a dispenser sound at their new position.
 */
package custom.ssm.items;

import custom.api.features.UtilFirework;
import custom.api.features.UtilMeta;
import custom.api.features.UtilPlayer;
import custom.api.features.UtilSound;
import custom.api.features.UtilWeaponReload;
import custom.api.features.reload.WeaponReloadCheckCallback;
import custom.api.secondary.SuperItem;
import custom.ssm.SSM;
import custom.ssm.kits.SSMKit;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class WitherPushBack implements SuperItem, Listener {
    UtilWeaponReload reload = new UtilWeaponReload(12);
    SSMKit kit;

    public WitherPushBack(SSMKit kit){
        Bukkit.getServer().getPluginManager().registerEvents(this, SSM.plugin);
        this.kit = kit;
    }

    @Override
    public void onUse(Player p) {
        // The callback ties the reload check to the player's current ssmkit metadata: missing
        // metadata, or a kit whose name differs from this item's kit, returns false.
        if(!reload.use(p, new WeaponReloadCheckCallback() {
            @Override
            public boolean isActual() {
                if(UtilMeta.getPlayerMeta(p, "ssmkit") == null)
                    return false;
                return ((SSMKit)UtilMeta.getPlayerMeta(p, "ssmkit").value()).getKitName().equals(kit.getKitName());
            }
        }))
            return;
        UtilFirework.playFirework(p.getLocation(), FireworkEffect.builder().withColor(Color.BLACK).with(FireworkEffect.Type.BALL_LARGE).build());
        UtilPlayer.pushPlayer(p, -4, 0);
        UtilSound.playSoundWorld(p.getLocation(), Sound.BLOCK_DISPENSER_DISPENSE, 1);
    }

    @Override
    public void destructor() {
        // Undoes the listener registration made in the constructor.
        HandlerList.unregisterAll(this);
    }
}
