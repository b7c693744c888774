// Stand-in for the Minecraft server internals (NMS 1.12): not the real server.
package net.minecraft.server.v1_12_R1;

import java.util.ArrayList;
import java.util.List;

public class PlayerConnection {
    /** The packets this player received, in order. */
    public final List<Object> sent = new ArrayList<>();

    public void sendPacket(Packet<?> packet) { sent.add(packet); }
}
