// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit;

public final class Color {
    public static final Color WHITE = fromRGB(0xFFFFFF), BLACK = fromRGB(0), RED = fromRGB(0xFF0000), GREEN = fromRGB(0x008000),
            LIME = fromRGB(0x00FF00), AQUA = fromRGB(0x00FFFF), OLIVE = fromRGB(0x808000), ORANGE = fromRGB(0xFFA500);
    private final int rgb;

    private Color(int rgb) { this.rgb = rgb; }
    /**
     * Masks off the bits above 24, unlike Bukkit, which throws for them.
     */
    public static Color fromRGB(int rgb) { return new Color(rgb & 0xFFFFFF); }
    public int asRGB() { return rgb; }
    @Override public boolean equals(Object o) { return o instanceof Color && ((Color) o).rgb == rgb; }
    @Override public int hashCode() { return rgb; }
    @Override public String toString() { return "Color:0x" + Integer.toHexString(rgb); }
}
