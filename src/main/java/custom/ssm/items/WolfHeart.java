/*
 * Gives the user a push and three short buffs when the reload check passes, and affects no one
 * else.
 */
package custom.ssm.items;

import custom.api.features.UtilMeta;
import custom.api.features.UtilPlayer;
import custom.api.features.UtilWeaponReload;
import custom.api.features.reload.WeaponReloadCheckCallback;
import custom.api.secondary.SuperItem;
import custom.ssm.SSM;
import custom.ssm.kits.SSMKit;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class WolfHeart implements SuperItem, Listener {
    UtilWeaponReload reload = new UtilWeaponReload(12);
    SSMKit kit;

    public WolfHeart(SSMKit kit){
        Bukkit.getServer().getPluginManager().registerEvents(this, SSM.plugin);
        this.kit = kit;
    }

    @Override
    public void onUse(Player p) {
        // The anonymous callback fails when the player has no ssmkit metadata; otherwise that
        // kit's name must equal this item's kit name.
        if(!reload.use(p, new WeaponReloadCheckCallback() {
            @Override
            public boolean isActual() {
                if(UtilMeta.getPlayerMeta(p, "ssmkit") == null)
                    return false;
                return ((SSMKit)UtilMeta.getPlayerMeta(p, "ssmkit").value()).getKitName().equals(kit.getKitName());
            }
        }))
            return;
        UtilPlayer.pushPlayer(p, 3, 0.1);
        // Durations are in ticks at 20 per second: strength lasts 3 seconds, jump 1 second and
        // speed 9 seconds, each at amplifier 6, which is level VII.
        p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 60, 6));
        p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 20, 6));
        p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 180, 6));
    }

    @Override
    public void destructor() {
        HandlerList.unregisterAll(this);
    }
}
