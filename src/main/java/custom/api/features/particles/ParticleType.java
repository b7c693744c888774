package custom.api.features.particles;

import org.bukkit.Particle;

/**
 * Particles the items use, each standing for the Bukkit particle of the same name.
 */
public enum ParticleType {

    BLOCK_CRACK, CLOUD, DRIP_LAVA, DRIP_WATER, EXPLOSION_LARGE, FLAME, LAVA, PORTAL, SMOKE_LARGE,
    SMOKE_NORMAL, WATER_DROP;

    public Particle toBukkit() {
        return Particle.valueOf(name());
    }

}
