// Stand-in for the Minecraft server internals (NMS 1.12): not the real server.
package net.minecraft.server.v1_12_R1;

/** Tells a client to drop these entity ids. */
public class PacketPlayOutEntityDestroy implements Packet<Object> {
    public final int[] ids;

    public PacketPlayOutEntityDestroy(int... ids) { this.ids = ids.clone(); }
}
