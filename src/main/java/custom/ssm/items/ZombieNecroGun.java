/*
 * Sprays rotten flesh items from the user in a burst over several ticks and treats each item as a
 * bomb that goes off once the item stops being valid. onUse schedules the burst, which appends
 * items to bombItems. onTick, driven by the tick event, watches that list, applies the blast and
 * then forgets the item. Live items do nothing.
 */
package custom.ssm.items;

import custom.api.features.UtilFirework;
import custom.api.features.UtilItemEffect;
import custom.api.features.UtilMath;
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

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class ZombieNecroGun implements SuperItem, Listener {
    List<Item> bombItems = new ArrayList<>();
    UtilWeaponReload reload = new UtilWeaponReload(35);
    SSMKit kit;

    @EventHandler
    public void onTick(TickEvent e){
        // A copy is looped so that removing an item at the end of the body does not disturb the
        // iteration.
        ArrayList<Item> bombClone = (ArrayList<Item>) ((ArrayList<Item>) bombItems).clone();
        for(Item item : bombClone){
            if(!item.isValid()){
                UtilFirework.playFirework(item.getLocation(), FireworkEffect.builder().withColor(Color.GREEN).with(FireworkEffect.Type.BALL).build());
                // The blast hits everyone within 1.5 on each axis except the kit's holder, dealing
                // 2 damage and 2 ticks of poison at amplifier 5.
                for(Player target : UtilPlayer.getNearbyPlayers(item.getLocation(), 1.5, 1.5, 1.5))
                    if(!kit.getHolder().equals(target)){
                        target.damage(2);
                        target.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 2, 5));
                    }
                bombItems.remove(item);
            }
        }
    }

    public ZombieNecroGun(SSMKit kit){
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
        // Starts with no delay and repeats every 3 ticks, so all 13 items leave within 36 ticks.
        new BukkitRunnable(){
            int iters = 0;

            @Override
            public void run() {
                // cancel stops later runs but not this one, so the body below still executes. Runs
                // with iters 0 to 11 each drop an item and count up, and the run that sees 12
                // drops a thirteenth item while cancelling.
                if(iters >= 12)
                    cancel();
                else iters++;

                Location loc = p.getLocation();
                loc.setY(loc.getY() + 1);
                Vector vec = p.getEyeLocation().getDirection().multiply(2);
                // The velocity is the eye direction scaled to length 2, with each axis shifted by
                // its own random value from UtilMath.getRandom(-0.3, 0.3). The set calls change
                // vec in place and return it, which is what allows the chain.
                Item item = UtilItemEffect.dropItem(loc, Material.ROTTEN_FLESH, vec.setX(vec.getX() + UtilMath.getRandom(-0.3, 0.3)).setY(vec.getY() + UtilMath.getRandom(-0.3, 0.3)).setZ(vec.getZ() + UtilMath.getRandom(-0.3, 0.3)), false, 10);
                UtilSound.playSoundWorld(p.getLocation(), Sound.BLOCK_DISPENSER_FAIL, 1);
                bombItems.add(item);
            }
        }.runTaskTimer(SSM.plugin, 0, 3);
    }

    @Override
    public void destructor() {
        HandlerList.unregisterAll(this);
    }
}
