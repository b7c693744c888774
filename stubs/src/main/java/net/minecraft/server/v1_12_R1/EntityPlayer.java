// Stand-in for the Minecraft server internals (NMS 1.12): not the real server.
package net.minecraft.server.v1_12_R1;

/** A player's server-side entity; getId() is the Bukkit entity id. */
public class EntityPlayer extends EntityLiving {
    public final PlayerConnection playerConnection = new PlayerConnection();

    public EntityPlayer(WorldServer world, int id) {
        super(world);
        h(id);
    }
}
