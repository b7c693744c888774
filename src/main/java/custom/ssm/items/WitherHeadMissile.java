/*
 * Fires a spread of 25 wither skulls from the user and, on each tick event, hurts players near
 * every live skull, then bursts a black firework where a skull vanishes. onUse fills witherList
 * and onTick reads and prunes it. The kit given to the constructor decides who may fire and whose
 * holder the skulls spare.
 */
package custom.ssm.items;

import custom.api.features.UtilFirework;
import custom.api.features.UtilMeta;
import custom.api.features.UtilPlayer;
import custom.api.features.UtilSound;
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
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.entity.WitherSkull;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class WitherHeadMissile implements SuperItem, Listener {
    List<WitherSkull> witherList = new ArrayList<>();
    UtilWeaponReload reload = new UtilWeaponReload(70);
    SSMKit kit;

    @EventHandler
    public void onTick(TickEvent e){
        // Loops over a copy because the else branch removes from witherList, and removing from a
        // list during a for-each over that same list would throw.
        ArrayList<WitherSkull> witherClone = (ArrayList<WitherSkull>) ((ArrayList<WitherSkull>) witherList).clone();
        for(WitherSkull proj : witherClone){
            if(proj.isValid()) {
                for(Player target : UtilPlayer.getNearbyPlayers(proj.getLocation(), 6, 6, 6))
                    if(!kit.getHolder().equals(target)){
                        // Applied per skull per tick, so a player near several skulls is hit by
                        // each one: 4 ticks of wither at amplifier 3 and 8 damage.
                        target.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 4, 3));
                        target.damage(8);
                    }
            }
            else {
                UtilFirework.playFirework(proj.getLocation(), FireworkEffect.builder().withColor(Color.BLACK).with(FireworkEffect.Type.BALL).build());
                // A skull that is no longer valid is dead or removed, so after its burst it stops
                // being tracked.
                witherList.remove(proj);
            }
        }
    }

    public WitherHeadMissile(SSMKit kit){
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
        UtilSound.playSoundWorld(p.getLocation(), Sound.ENTITY_WITHER_AMBIENT, 1);
        for(int i = 0; i < 25; i++){
            Vector vec = p.getLocation().getDirection().multiply(3);
            // nextDouble lies in [0, 1), so % 0.3 and then - 0.15 gives [-0.15, 0.15), which is
            // scaled by i: skull 0 flies straight along the look direction times 3, and skull 24
            // may drift by up to 3.6 on each axis.
            vec.setX(vec.getX() + ((new Random().nextDouble() % 0.3) - 0.15) * i);
            vec.setY(vec.getY() + ((new Random().nextDouble() % 0.3) - 0.15) * i);
            vec.setZ(vec.getZ() + ((new Random().nextDouble() % 0.3) - 0.15) * i);

            WitherSkull proj = p.launchProjectile(WitherSkull.class, vec);
            proj.setShooter(p);
            witherList.add(proj);
        }
    }

    @Override
    public void destructor() {
        HandlerList.unregisterAll(this);
    }
}
