/*
 * When the reload check passes, damages and knocks away every other player within 7 blocks of the
 * caster, then plays water effects and pushes the caster with UtilPlayer.pushPlayer. Holds no
 * state beyond the reload object and the kit.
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

public class GuardianPush implements SuperItem, Listener {

    UtilWeaponReload reload = new UtilWeaponReload(21);

    SSMKit kit;

    public GuardianPush(SSMKit kit) {
        Bukkit.getServer().getPluginManager().registerEvents(this, SSM.plugin);
        this.kit = kit;
    }

    @Override
    public void onUse(Player p) {
        // Same kit-name check as the other items: with no "ssmkit" metadata, or a different kit
        // name, the cast is refused.
        if (reload.use(p, new WeaponReloadCheckCallback() {
            @Override
            public boolean isActual() {
                if (UtilMeta.getPlayerMeta(p, "ssmkit") != null) {
                    return ((SSMKit)UtilMeta.getPlayerMeta(p, "ssmkit").value()).getKitName().equals(kit.getKitName());
                }
                return false;
            }
        })) {
            // Targets are collected before the caster is pushed, so the area is measured from
            // where the cast began. Each target takes 7 damage and knockback away from that spot.
            for (Player target : UtilPlayer.getNearbyPlayers(p.getLocation(), 7, 7, 7)) {
                if (!p.equals(target)) {
                    UtilPlayer.knockback(target, p.getLocation(), 2, 0.5);
                    target.damage(7);
                }
            }

            UtilSound.playSoundWorld(p.getLocation(), Sound.BLOCK_WATER_AMBIENT, 10);
            UtilParticle.spawnParticle(p.getWorld(), ParticleType.DRIP_WATER, p.getLocation(), 3000, 3, 3, 3);

            UtilPlayer.pushPlayer(p, 6, 0);
        }
    }

    @Override
    public void destructor() {
        HandlerList.unregisterAll(this);
    }

}
