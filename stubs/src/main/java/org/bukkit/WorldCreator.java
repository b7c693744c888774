// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit;

public class WorldCreator {
    private final String name;

    public WorldCreator(String name) { this.name = name; }
    public String name() { return name; }
}
