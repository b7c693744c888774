/*
 * Makes a one-shot poison blast around the user: scattered rotten flesh, three large fireworks in
 * shades of green, an explosion sound, then knockback and heavy damage on nearby players.
 */
package custom.ssm.items;

import custom.api.features.UtilFirework;
import custom.api.features.UtilItemEffect;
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
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.util.Vector;

public class ZombiePoisonBomb implements SuperItem, Listener {
    UtilWeaponReload reload = new UtilWeaponReload(123);
    SSMKit kit;

    public ZombiePoisonBomb(SSMKit kit){
        Bukkit.getServer().getPluginManager().registerEvents(this, SSM.plugin);
        this.kit = kit;
    }

    @Override
    public void onUse(Player p) {
        if(!reload.use(p, new WeaponReloadCheckCallback() {
            @Override
            public boolean isActual() {
                if(UtilMeta.getPlayerMeta(p, "ssmkit") == null)
                    return false;
                return ((SSMKit)UtilMeta.getPlayerMeta(p, "ssmkit").value()).getKitName().equals(kit.getKitName());
            }
        }))
            return;
        // Drops 20 flesh items at the user's location with zero starting velocity and the bounds
        // -3, 0, -3 and 3, 1, 3. Nothing here keeps or checks these items, so all damage comes
        // from the loop below.
        UtilItemEffect.dropItems(p.getLocation(), Material.ROTTEN_FLESH,20, new Vector(0, 0, 0), -3, 0, -3, 3, 1, 3, false, 60);

        UtilFirework.playFirework(p.getLocation(), FireworkEffect.builder().withColor(Color.GREEN).with(FireworkEffect.Type.BALL_LARGE).build());
        UtilFirework.playFirework(p.getLocation(), FireworkEffect.builder().withColor(Color.LIME).with(FireworkEffect.Type.BALL_LARGE).build());
        UtilFirework.playFirework(p.getLocation(), FireworkEffect.builder().withColor(Color.OLIVE).with(FireworkEffect.Type.BALL_LARGE).build());
        UtilSound.playSoundWorld(p.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 1);

        // Unlike the gun items, this excludes the user p rather than the kit's holder. Each other
        // player in the 8, 3, 8 range is knocked back from the user with 4 and 0.5 and takes 12.5
        // damage.
        for(Player target : UtilPlayer.getNearbyPlayers(p.getLocation(), 8, 3, 8))
            if(!p.equals(target)){
                UtilPlayer.knockback(target, p.getLocation(), 4, 0.5);
                target.damage(12.5);
            }
    }

    @Override
    public void destructor() {
        HandlerList.unregisterAll(this);
    }
}
