// Stand-in for the Minecraft server API (CraftBukkit 1.12): not the real server.
package org.bukkit.craftbukkit.v1_12_R1;

import net.minecraft.server.v1_12_R1.WorldServer;
import org.bukkit.World;

/** Every world is a CraftWorld. */
public class CraftWorld extends World {
    private final WorldServer handle = new WorldServer();

    public CraftWorld(String name) { super(name); }
    public WorldServer getHandle() { return handle; }
}
