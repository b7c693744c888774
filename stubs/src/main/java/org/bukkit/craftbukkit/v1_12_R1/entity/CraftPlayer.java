// Stand-in for the Minecraft server API (CraftBukkit 1.12): not the real server.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.EntityPlayer;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.entity.Player;

/** Every player is a CraftPlayer. */
public class CraftPlayer extends Player {
    private EntityPlayer handle;

    public CraftPlayer(String name, Location at) { super(name, at); }

    /** The same one each time: same id; its playerConnection keeps the packets this player received. */
    public EntityPlayer getHandle() {
        if (handle == null) handle = new EntityPlayer(((CraftWorld) getWorld()).getHandle(), getEntityId());
        return handle;
    }
}
