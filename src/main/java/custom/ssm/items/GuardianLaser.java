/*
 * Fires an instant beam from the caster's eyes when the reload check passes. The beam marches
 * along the look direction until it meets a non-air block or runs out of steps, and it knocks back
 * and damages other players near each step. No state is kept between casts apart from the reload
 * object.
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
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.util.Vector;

public class GuardianLaser implements SuperItem, Listener {

    UtilWeaponReload reload = new UtilWeaponReload(3);

    SSMKit kit;

    public GuardianLaser(SSMKit kit) {
        Bukkit.getServer().getPluginManager().registerEvents(this, SSM.plugin);
        this.kit = kit;
    }

    @Override
    public void onUse(Player p) {
        if (reload.use(p, new WeaponReloadCheckCallback() {
            @Override
            public boolean isActual() {
                if (UtilMeta.getPlayerMeta(p, "ssmkit") != null) {
                    return ((SSMKit)UtilMeta.getPlayerMeta(p, "ssmkit").value()).getKitName().equals(kit.getKitName());
                }
                return false;
            }
        })) {
            Location start = p.getEyeLocation();
            Vector increase = start.getDirection().multiply(0.1);
            // add moves start in place, so point is start itself and advances 0.1 block per step;
            // 1000 steps reach at most 100 blocks.
            for (int counter = 0; counter < 1000; counter++) {
                Location point = start.add(increase);
                if (!point.getBlock().getType().equals(Material.AIR)) return;

                UtilParticle.spawnParticle(p.getWorld(), ParticleType.DRIP_WATER, point, 1, 0, 0, 0);
                UtilSound.playSoundWorld(p.getLocation(), Sound.BLOCK_WATER_AMBIENT, 1);

                // A player near the beam stays inside the 2-block box for many consecutive steps
                // and is knocked back and damaged on each of them, not once per cast.
                for (Player target : UtilPlayer.getNearbyPlayers(point, 2, 2, 2)) {
                    if (!p.equals(target)) {
                        UtilPlayer.knockback(target, p.getLocation(), 2, 0.15);
                        target.damage(4);
                    }
                }
            }
        }
    }

    @Override
    public void destructor() {
        HandlerList.unregisterAll(this);
    }

}
