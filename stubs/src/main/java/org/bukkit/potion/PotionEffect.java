// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.potion;

import java.util.Objects;

/**
 * This stub keeps identity equality, while Bukkit's PotionEffect is equal by type, duration,
 * amplifier and flags.
 */
public class PotionEffect {
    private final PotionEffectType type;
    private final int duration, amplifier;
    private final boolean ambient;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) { this(type, duration, amplifier, true); }

    public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient) {
        this.type = Objects.requireNonNull(type, "effect type cannot be null");
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
    }

    public PotionEffectType getType() { return type; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
    public boolean isAmbient() { return ambient; }

    @Override public String toString() { return type.getName() + ":" + duration + "t-x" + amplifier; }
}
