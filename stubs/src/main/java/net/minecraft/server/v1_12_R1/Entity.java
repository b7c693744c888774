// Stand-in for the Minecraft server internals (NMS 1.12): not the real server.
package net.minecraft.server.v1_12_R1;

/** Ids come from one counter, shared with the Bukkit entities. */
public abstract class Entity {
    public static int entityCount = 1;
    private int id = entityCount++;
    public final World world;
    public double locX, locY, locZ;
    public float yaw, pitch;
    private String customName = "";
    private boolean customNameVisible;

    public Entity(World world) { this.world = world; }
    public int getId() { return id; }
    /** Sets the entity id. */
    public void h(int id) { this.id = id; }

    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        locX = x;
        locY = y;
        locZ = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public String getCustomName() { return customName; }
    public void setCustomName(String n) { customName = n; }
    public boolean getCustomNameVisible() { return customNameVisible; }
    public void setCustomNameVisible(boolean b) { customNameVisible = b; }
}
