/*
 * When the reload check passes, plays a skeleton sound, spawns bone items through
 * UtilItemEffect.dropItems, and damages and knocks back every other player within 6 blocks of the
 * caster. Keeps no state beyond the reload object and the kit.
 */
package custom.ssm.items;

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
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.util.Vector;

public class SkeletonBoneExplosion implements SuperItem, Listener {

    UtilWeaponReload reload = new UtilWeaponReload(23);

    SSMKit kit;

    public SkeletonBoneExplosion(SSMKit kit) {
        Bukkit.getServer().getPluginManager().registerEvents(this, SSM.plugin);
        this.kit = kit;
    }

    @Override
    public void onUse(Player p) {
        // The cast is refused when the caster has no "ssmkit" metadata or it names a different
        // kit.
        if (reload.use(p, new WeaponReloadCheckCallback() {
            @Override
            public boolean isActual() {
                if (UtilMeta.getPlayerMeta(p, "ssmkit") != null) {
                    return ((SSMKit)UtilMeta.getPlayerMeta(p, "ssmkit").value()).getKitName().equals(kit.getKitName());
                }
                return false;
            }
        })) {
            UtilSound.playSoundWorld(p.getLocation(), Sound.ENTITY_SKELETON_AMBIENT, 10);
            UtilItemEffect.dropItems(p.getLocation(), Material.BONE, 90, new Vector(0, 0, 0), -3, 3, -3, 3, 3, 3, false, 60);

            // Each player other than the caster inside the 6-block box takes 4.5 damage and
            // knockback away from the caster's position, once per cast.
            for (Player target : UtilPlayer.getNearbyPlayers(p.getLocation(), 6, 6, 6)) {
                if (!p.equals(target)) {
                    UtilPlayer.knockback(target, p.getLocation(), 2, 0.5);
                    target.damage(4.5);
                }
            }
        }
    }

    @Override
    public void destructor() {
        HandlerList.unregisterAll(this);
    }

}
