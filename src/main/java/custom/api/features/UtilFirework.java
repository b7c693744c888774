/*
 * Plays a firework effect at a location by spawning a firework entity, adding the effect to its
 * meta, setting that meta back and detonating it at once rather than letting it fly.
 */
package custom.api.features;

import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public class UtilFirework {

    // Spawn a firework with the effect and detonate it at once
    public static void playFirework(Location loc, FireworkEffect effect) {
        Firework fw = (Firework) loc.getWorld().spawnEntity(loc, EntityType.FIREWORK);
        FireworkMeta meta = fw.getFireworkMeta();
        meta.addEffect(effect);
        fw.setFireworkMeta(meta);
        fw.detonate();
    }

}
