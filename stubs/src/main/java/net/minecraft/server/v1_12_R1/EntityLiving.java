// Stand-in for the Minecraft server internals (NMS 1.12): not the real server.
package net.minecraft.server.v1_12_R1;

public abstract class EntityLiving extends Entity {
    public EntityLiving(World world) { super(world); }
}
