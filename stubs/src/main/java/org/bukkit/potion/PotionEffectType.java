// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.potion;

/** Equal by name. */
public final class PotionEffectType {
    public static final PotionEffectType SPEED = new PotionEffectType("SPEED"), SLOW = new PotionEffectType("SLOW"),
            INCREASE_DAMAGE = new PotionEffectType("INCREASE_DAMAGE"), HEAL = new PotionEffectType("HEAL"), HARM = new PotionEffectType("HARM"),
            JUMP = new PotionEffectType("JUMP"), BLINDNESS = new PotionEffectType("BLINDNESS"), POISON = new PotionEffectType("POISON"),
            WITHER = new PotionEffectType("WITHER");
    private final String name;

    private PotionEffectType(String name) { this.name = name; }
    public String getName() { return name; }
    @Override public boolean equals(Object o) { return o instanceof PotionEffectType && ((PotionEffectType) o).name.equals(name); }
    @Override public int hashCode() { return name.hashCode(); }
    /**
     * Bukkit also prints the type's numeric id ahead of the name.
     */
    @Override public String toString() { return "PotionEffectType[" + name + "]"; }
}
