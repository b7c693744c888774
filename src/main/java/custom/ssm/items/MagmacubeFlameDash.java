/*
 * Makes the kit holder charge forward in flames. onUse passes the reload check and calls activate.
 * While activated, onTick burns nearby players, plays fire effects and pushes the holder on each
 * TickEvent until iter passes blocks. activated and iter are shared between the handlers, so a
 * second cast during a dash restarts the count.
 */
package custom.ssm.items;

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

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class MagmacubeFlameDash implements SuperItem, Listener {

    UtilWeaponReload reload = new UtilWeaponReload(6);

    SSMKit kit;

    boolean activated = false;
    double blocks = 5;
    /**
     * With blocks at 5 and a step of 0.5, iter reaches 5.5 after 11 ticks and the 12th tick
     * deactivates. The body still runs on that tick, so the dash lasts 12 ticks.
     */
    double iter = 0;

    public void activate() {
        activated = true;
        iter = 0;
    }

    public void deactivate() {
        activated = false;
        iter = 0;
    }

    @EventHandler
    public void onTick(TickEvent e) {
        if (activated) {
            if (iter <= blocks) iter+=0.5;
            else deactivate();

            // Players are hit on every tick they stay within 3 blocks of the holder, taking 4
            // damage and 50 fire ticks each time.
            for (Player target : UtilPlayer.getNearbyPlayers(kit.getHolder().getLocation(), 3, 3, 3)) {
                if (!kit.getHolder().equals(target)) {
                    target.damage(4);
                    target.setFireTicks(50);
                }
            }

            UtilSound.playSoundWorld(kit.getHolder().getLocation(), Sound.BLOCK_FIRE_AMBIENT, 3);
            UtilParticle.spawnParticle(kit.getHolder().getWorld(), ParticleType.FLAME, kit.getHolder().getLocation(), 20, 2.5, 2.5, 2.5);

            // The push is applied every tick of the dash, which is what carries the holder
            // forward.
            UtilPlayer.pushPlayer(kit.getHolder(), 2, 0);
        }
    }

    public MagmacubeFlameDash(SSMKit kit) {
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
            activate();
        }
    }

    @Override
    public void destructor() {
        HandlerList.unregisterAll(this);
    }

}
