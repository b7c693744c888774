/*
 * Once the reload check allows it, pushes the user, then knocks back and damages every other
 * player within a 7, 7, 7 range of the user, adding cloud particles and a wolf sound.
 */
package custom.ssm.items;

import custom.api.features.UtilMeta;
import custom.api.features.UtilParticle;
import custom.api.features.UtilPlayer;
import custom.api.features.UtilSound;
import custom.api.features.UtilWeaponReload;
import custom.api.features.particles.ParticleType;
import custom.api.features.reload.WeaponReloadCheckCallback;
import custom.api.secondary.SuperItem;
import custom.ssm.SSM;
import custom.ssm.kits.SSMKit;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class WolfExplosion implements SuperItem, Listener {
    UtilWeaponReload reload = new UtilWeaponReload(12);
    SSMKit kit;

    public WolfExplosion(SSMKit kit){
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
                // Kits are compared by name, so any kit object with the same name as this item's
                // kit counts as the owner.
                return ((SSMKit)UtilMeta.getPlayerMeta(p, "ssmkit").value()).getKitName().equals(kit.getKitName());
            }
        }))
            return;
        UtilPlayer.pushPlayer(p, 3, 0.1);
        for(Player target : UtilPlayer.getNearbyPlayers(p.getLocation(), 7, 7, 7))
            if(!p.equals(target)){
                // Knockback is measured from the user's location, and the equals check above skips
                // the user, so only other players take the 7 damage.
                UtilPlayer.knockback(target, p.getLocation(), 3, 0.1);
                target.damage(7);
            }
        // Particles are spawned with count 1500 and spread values 7, 1, 7, matching the range used
        // for the hit.
        UtilParticle.spawnParticle(p, ParticleType.CLOUD, p.getLocation(), 1500, 7, 1, 7);
        UtilSound.playSoundWorld(p.getLocation(), Sound.ENTITY_WOLF_AMBIENT, 1);
    }

    @Override
    public void destructor() {
        HandlerList.unregisterAll(this);
    }
}
