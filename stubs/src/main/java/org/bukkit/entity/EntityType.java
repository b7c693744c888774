// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.entity;

public enum EntityType {
    DROPPED_ITEM(false), ARROW(false), SNOWBALL(false), FIREBALL(false), WITHER_SKULL(false), SPLASH_POTION(false),
    ENDER_PEARL(false), FIREWORK(false), ARMOR_STAND(true), SKELETON(true), ZOMBIE(true), SPIDER(true), WITCH(true),
    WOLF(true), SLIME(true), SNOWMAN(true), BLAZE(true), ENDERMAN(true), GUARDIAN(true), SQUID(true), MAGMA_CUBE(true),
    WITHER_SKELETON(true), SKELETON_HORSE(true), PLAYER(true);

    private final boolean alive;

    EntityType(boolean alive) { this.alive = alive; }
    /**
     * This gives the constant's name in lower case, while Bukkit gives "item" for DROPPED_ITEM and
     * null for PLAYER.
     */
    public String getName() { return name().toLowerCase(); }
    public boolean isAlive() { return alive; }
}
