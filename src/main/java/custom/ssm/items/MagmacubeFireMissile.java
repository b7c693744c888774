/*
 * Launches fireballs on cast and resolves them on later ticks. onUse fires one and records it in
 * fireballs. onTick checks each recorded fireball, trailing lava particles while it flies and
 * setting off a custom blast once it lands or dies. fireballs is the only state shared by the two
 * handlers, and it can hold several missiles at once.
 */
package custom.ssm.items;

import custom.api.features.UtilFirework;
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
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Sound;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class MagmacubeFireMissile implements SuperItem, Listener {

    /**
     * Fireballs still being tracked; an entry stays until its blast has been handled in onTick.
     */
    List<Fireball> fireballs = new ArrayList<>();
    UtilWeaponReload reload = new UtilWeaponReload(20);

    SSMKit kit;

    @EventHandler
    public void onTick(TickEvent e) {
        // The loop walks a copy because it removes from fireballs, and removing from the list
        // being looped over would throw ConcurrentModificationException. The cast needs fireballs
        // to stay an ArrayList.
        ArrayList<Fireball> fireballsClone = (ArrayList<Fireball>) ((ArrayList<Fireball>) fireballs).clone();
        for (Fireball proj : fireballsClone) {
            // Landing or death triggers the blast; the fireball is then dropped from the list so a
            // later tick does not set it off again.
            if (proj.isOnGround() || proj.isDead()) {

                UtilFirework.playFirework(proj.getLocation(), FireworkEffect.builder().withColor(Color.RED).with(FireworkEffect.Type.BALL).build());
                UtilFirework.playFirework(proj.getLocation(), FireworkEffect.builder().withColor(Color.ORANGE).with(FireworkEffect.Type.BALL_LARGE).build());

                for (Player target : UtilPlayer.getNearbyPlayers(proj.getLocation(), 6, 6, 6)) {
                    // The exclusion uses the kit holder rather than the shooter passed to onUse.
                    // Every other player within 6 blocks takes 15 damage and knockback from the
                    // impact point.
                    if (!kit.getHolder().equals(target)) {
                        UtilPlayer.knockback(target, proj.getLocation(), 0.5, 0.75);
                        target.damage(15);
                    }
                }

                fireballs.remove(proj);
            }
            else {
                UtilParticle.spawnParticle(kit.getHolder().getWorld(), ParticleType.LAVA, proj.getLocation(), 7, 1, 1, 1);
            }
        }
    }

    public MagmacubeFireMissile(SSMKit kit) {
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
            UtilSound.playSoundWorld(p.getLocation(), Sound.ENTITY_MAGMACUBE_HURT, 1);
            Fireball proj = p.launchProjectile(Fireball.class, p.getLocation().getDirection().multiply(2));
            proj.setShooter(p);
            // A yield of 0 gives the fireball's own explosion no power, so the harm comes from the
            // blast handled in onTick.
            proj.setYield(0f);
            fireballs.add(proj);
        }
    }

    @Override
    public void destructor() {
        HandlerList.unregisterAll(this);
    }

}
