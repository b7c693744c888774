// Stand-in for the Minecraft server internals (NMS 1.12): not the real server.
package net.minecraft.server.v1_12_R1;

public class EntitySlime extends EntityLiving {
    public EntitySlime(World world) { super(world); }
}
