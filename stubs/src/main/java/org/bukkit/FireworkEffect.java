// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit;

import java.util.*;

public final class FireworkEffect {
    public enum Type { BALL, BALL_LARGE, STAR, BURST, CREEPER }

    private final Type type;
    private final boolean flicker, trail;
    private final List<Color> colors, fades;

    private FireworkEffect(Builder b) {
        type = b.type;
        flicker = b.flicker;
        trail = b.trail;
        colors = new ArrayList<>(b.colors);
        fades = new ArrayList<>(b.fades);
    }

    public static Builder builder() { return new Builder(); }
    public Type getType() { return type; }
    public boolean hasFlicker() { return flicker; }
    public boolean hasTrail() { return trail; }
    public List<Color> getColors() { return new ArrayList<>(colors); }
    public List<Color> getFadeColors() { return new ArrayList<>(fades); }

    @Override public String toString() { return "FireworkEffect:" + type + colors; }

    public static final class Builder {
        private Type type = Type.BALL;
        private boolean flicker, trail;
        private final List<Color> colors = new ArrayList<>(), fades = new ArrayList<>();

        public Builder with(Type t) { type = Objects.requireNonNull(t); return this; }
        public Builder flicker(boolean b) { flicker = b; return this; }
        public Builder trail(boolean b) { trail = b; return this; }
        /**
         * Null colors are accepted here, unlike Bukkit, which rejects them with an exception.
         */
        public Builder withColor(Color... c) { colors.addAll(Arrays.asList(c)); return this; }
        public Builder withFade(Color... c) { fades.addAll(Arrays.asList(c)); return this; }

        public FireworkEffect build() {
            if (colors.isEmpty()) throw new IllegalStateException("Must have at least one color");
            return new FireworkEffect(this);
        }
    }
}
