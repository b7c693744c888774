// Stand-in for the Minecraft server internals (NMS 1.12): not the real server.
package net.minecraft.server.v1_12_R1;

public class EntityArmorStand extends EntityLiving {
    public EntityArmorStand(World world) { super(world); }
}
