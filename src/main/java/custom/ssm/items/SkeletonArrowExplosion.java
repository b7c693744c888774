/*
 * Fires a spread volley of arrows on cast and clears them later. onUse resets the shared timer and
 * records each launched arrow in arrowsList, and onTick removes every recorded arrow once the
 * timer reports 3000 reached. A new cast resets the timer, so arrows from an earlier volley stay
 * until the 3000 mark after the latest cast.
 */
package custom.ssm.items;

import custom.api.features.UtilMeta;
import custom.api.features.UtilSound;
import custom.api.features.UtilTimer;
import custom.api.features.UtilWeaponReload;
import custom.api.features.events.TickEvent;
import custom.api.features.reload.WeaponReloadCheckCallback;
import custom.api.secondary.SuperItem;
import custom.ssm.SSM;
import custom.ssm.kits.SSMKit;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.util.Vector;

public class SkeletonArrowExplosion implements SuperItem, Listener {

    List<Arrow> arrowsList = new ArrayList<>();
    UtilWeaponReload reload = new UtilWeaponReload(60);

    UtilTimer timer = new UtilTimer(false);

    SSMKit kit;

    public SkeletonArrowExplosion(SSMKit kit) {
        Bukkit.getServer().getPluginManager().registerEvents(this, SSM.plugin);
        this.kit = kit;
    }

    @EventHandler
    public void onTick(TickEvent e) {
        if (timer.hasReached(3000)) {
            for (Arrow arrow : arrowsList) arrow.remove();
            if (arrowsList.size() > 0) arrowsList.clear();
        }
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
            timer.reset();
            UtilSound.playSoundWorld(p.getLocation(), Sound.BLOCK_DISPENSER_DISPENSE, 1);
            for (int i = 0; i < 25; i++) {
                Vector vec = p.getLocation().getDirection().multiply(3);
                // nextDouble() is below 1, so % 0.3 gives 0 up to 0.3, and the offset runs from
                // -0.15 up to 0.15, times i. Arrow 0 flies straight, and arrow 24 can stray by up
                // to 3.6 on each axis.
                vec.setX(vec.getX()+(new Random().nextDouble()%0.3-0.15)*i);
                vec.setY(vec.getY()+(new Random().nextDouble()%0.3-0.15)*i);
                vec.setZ(vec.getZ()+(new Random().nextDouble()%0.3-0.15)*i);
                Arrow entity = p.launchProjectile(Arrow.class, vec);
                // Arrows cannot be picked up, and each one is stored so the tick handler can
                // remove it.
                entity.setPickupStatus(Arrow.PickupStatus.DISALLOWED);
                entity.setShooter(p);
                arrowsList.add(entity);
            }
        }
    }

    @Override
    public void destructor() {
        HandlerList.unregisterAll(this);
    }

}
