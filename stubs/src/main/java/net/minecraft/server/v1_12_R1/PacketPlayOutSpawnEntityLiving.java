// Stand-in for the Minecraft server internals (NMS 1.12): not the real server.
package net.minecraft.server.v1_12_R1;

/** Tells a client to show a living entity, as it is when the packet is made. */
public class PacketPlayOutSpawnEntityLiving implements Packet<Object> {
    public final int entityId;
    /** "slime", "blaze" or "armor_stand". */
    public final String type;
    public final double x, y, z;
    public final String customName;
    public final boolean customNameVisible;

    public PacketPlayOutSpawnEntityLiving(EntityLiving e) {
        entityId = e.getId();
        type = e instanceof EntitySlime ? "slime" : e instanceof EntityBlaze ? "blaze" : e instanceof EntityArmorStand ? "armor_stand" : "player";
        x = e.locX;
        y = e.locY;
        z = e.locZ;
        customName = e.getCustomName();
        customNameVisible = e.getCustomNameVisible();
    }
}
