/*
 * Streams rotten flesh items from the user over many ticks and makes each live item a poison zone.
 * onUse schedules the stream and adds every item to poisonItems. onTick checks that list on each
 * tick event, hurting non-holders near valid items and dropping items once they become invalid, so
 * an item does harm for as long as it stays valid.
 */
package custom.ssm.items;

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

public class ZombiePoisonGun implements SuperItem, Listener {
    List<Item> poisonItems = new ArrayList<>();
    UtilWeaponReload reload = new UtilWeaponReload(25);
    SSMKit kit;

    @EventHandler
    public void onTick(TickEvent e){
        // Looping over a copy lets invalid items be removed from poisonItems mid-loop.
        ArrayList<Item> poisonClone = (ArrayList<Item>) ((ArrayList<Item>) poisonItems).clone();
        for(Item item : poisonClone){
            if(item.isValid()) {
                for(Player target : UtilPlayer.getNearbyPlayers(item.getLocation(), 1.5, 1.5, 1.5))
                if(!kit.getHolder().equals(target)){
                    // Applied per item per tick, so a player standing among three items takes 3
                    // damage a tick and gets 2 ticks of poison at amplifier 2 from each item.
                    target.damage(1);
                    target.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 2, 2));
                }
            }
            else poisonItems.remove(item);
        }

    }

    public ZombiePoisonGun(SSMKit kit){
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
        new BukkitRunnable(){
            int iters = 0;

            @Override
            public void run() {
                // As with the necro burst, the cancelling run still drops an item, giving 41
                // items: 40 counted runs plus the one that sees iters at 40.
                if(iters >= 40)
                    cancel();
                else iters++;

                Location loc = p.getLocation();
                loc.setY(loc.getY() + 1);
                Vector vec = p.getEyeLocation().getDirection().multiply(2);
                // Aimed the same way as the burst, along the eye direction scaled to 2 with up to
                // 0.3 of random shift per axis, but with 9 passed as the last argument where the
                // burst passes 10.
                Item item = UtilItemEffect.dropItem(loc, Material.ROTTEN_FLESH, vec.setX(vec.getX() + UtilMath.getRandom(-0.3, 0.3)).setY(vec.getY() + UtilMath.getRandom(-0.3, 0.3)).setZ(vec.getZ() + UtilMath.getRandom(-0.3, 0.3)), false, 9);
                UtilSound.playSoundWorld(p.getLocation(), Sound.BLOCK_DISPENSER_FAIL, 1);
                poisonItems.add(item);
            }
        }.runTaskTimer(SSM.plugin, 0, 0);
    }

    @Override
    public void destructor() {
        HandlerList.unregisterAll(this);
    }
}
