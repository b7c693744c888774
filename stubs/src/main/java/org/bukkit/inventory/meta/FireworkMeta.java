// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.inventory.meta;

import java.util.*;
import org.bukkit.FireworkEffect;

public class FireworkMeta extends ItemMeta {
    private List<FireworkEffect> effects = new ArrayList<>();
    private int power;

    public void addEffect(FireworkEffect e) { effects.add(Objects.requireNonNull(e)); }
    public void addEffects(FireworkEffect... e) { effects.addAll(Arrays.asList(e)); }
    public List<FireworkEffect> getEffects() { return new ArrayList<>(effects); }
    public boolean hasEffects() { return !effects.isEmpty(); }
    public int getPower() { return power; }
    /**
     * Any value is accepted here, while Bukkit throws IllegalArgumentException for a power below 0
     * or above 127.
     */
    public void setPower(int p) { power = p; }
    @Override public boolean isEmpty() { return super.isEmpty() && effects.isEmpty() && power == 0; }

    @Override public FireworkMeta clone() {
        FireworkMeta m = (FireworkMeta) super.clone();
        m.effects = new ArrayList<>(effects);
        return m;
    }

    @Override public boolean equals(Object o) { return super.equals(o) && ((FireworkMeta) o).effects.equals(effects) && ((FireworkMeta) o).power == power; }
    @Override public int hashCode() { return Objects.hash(super.hashCode(), effects, power); }
}
