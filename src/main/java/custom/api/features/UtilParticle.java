/*
 * Thin wrappers map the plugin's ParticleType to the Bukkit particle of the same name and spawn
 * it, either for the whole world or for one player only. Count and the dx, dy, dz spread pass
 * through unchanged.
 */
package custom.api.features;

import custom.api.features.particles.ParticleType;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.material.MaterialData;

public class UtilParticle {

    // Show particles to everyone in the world
    public static void spawnParticle(World world, ParticleType type, Location loc, int count, double dx, double dy, double dz) {
        world.spawnParticle(type.toBukkit(), loc, count, dx, dy, dz);
    }

    /**
     * Adds a speed argument, passed on to Bukkit as the particle's extra value.
     */
    public static void spawnParticle(World world, ParticleType type, Location loc, int count, double dx, double dy, double dz, double speed) {
        world.spawnParticle(type.toBukkit(), loc, count, dx, dy, dz, speed);
    }

    // Show particles to one player
    public static void spawnParticle(Player p, ParticleType type, Location loc, int count, double dx, double dy, double dz) {
        p.spawnParticle(type.toBukkit(), loc, count, dx, dy, dz);
    }

    /**
     * The MaterialData goes with the particle as its data, which BLOCK_CRACK requires.
     */
    public static void spawnParticle(Player p, ParticleType type, Location loc, int count, double dx, double dy, double dz, MaterialData data) {
        p.spawnParticle(type.toBukkit(), loc, count, dx, dy, dz, data);
    }

}
