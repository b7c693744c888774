/*
 * Drives a short forward dash for the kit holder. onUse passes the cast through the reload check
 * and starts the dash, then onTick moves the holder and hurts nearby players on each TickEvent
 * until the dash ends. The activated flag and the iter counter are shared between the two
 * handlers. One instance tracks only one dash, so a new cast restarts the count. The constructor
 * registers the instance for events, and destructor unregisters it, which stops further ticks.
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
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class EndermanTeleport implements SuperItem, Listener {

    UtilWeaponReload reload = new UtilWeaponReload(3);

    SSMKit kit;

    boolean activated = false;
    double blocks = 8;
    /**
     * Dash progress, raised by 0.5 per tick and compared with blocks. With blocks at 8 it climbs
     * from 0 to 8.5 over 17 ticks, and the 18th tick deactivates, so the dash body runs on 18
     * ticks in all.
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
            // deactivate does not return, so the teleport and damage below still run on the tick
            // that ends the dash.
            if (iter <= blocks) iter+=0.5;
            else deactivate();

            // The target is two blocks ahead along the holder's facing, lifted by 0.4, so each
            // tick whose block check passes moves the holder up to two blocks.
            Location loc = kit.getHolder().getLocation().add(kit.getHolder().getLocation().getDirection().multiply(2).add(new Vector(0, 0.4, 0)));
            UtilParticle.spawnParticle(kit.getHolder().getWorld(), ParticleType.SMOKE_NORMAL, kit.getHolder().getLocation(), 150, 2, 2, 2);

            // The holder only moves into air or tall grass. Any other block ends the dash, but the
            // damage loop below still runs this tick.
            if (loc.getBlock().getType().equals(Material.AIR) || loc.getBlock().getType().equals(Material.LONG_GRASS)) kit.getHolder().teleport(loc);
            else deactivate();

            // Every player within 5 blocks of the holder's position, except the holder, takes 0.5
            // damage and 20 ticks of blindness on every tick of the dash.
            for (Player target : UtilPlayer.getNearbyPlayers(kit.getHolder().getLocation(), 5, 5, 5)) {
                if (!target.equals(kit.getHolder())) {
                    target.damage(0.5);
                    target.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 20, 1));
                }
            }
        }
    }

    public EndermanTeleport(SSMKit kit) {
        Bukkit.getServer().getPluginManager().registerEvents(this, SSM.plugin);
        this.kit = kit;
    }

    @Override
    public void onUse(Player p) {
        // The callback accepts the cast only while the player's "ssmkit" metadata holds a kit
        // whose name matches this item's kit; with no such metadata it refuses.
        if (reload.use(p, new WeaponReloadCheckCallback() {
            @Override
            public boolean isActual() {
                if (UtilMeta.getPlayerMeta(p, "ssmkit") != null) {
                    return ((SSMKit)UtilMeta.getPlayerMeta(p, "ssmkit").value()).getKitName().equals(kit.getKitName());
                }
                return false;
            }
        })) {
            UtilSound.playSoundWorld(p.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 1);
            activate();
        }
    }

    @Override
    public void destructor() {
        HandlerList.unregisterAll(this);
    }

}
