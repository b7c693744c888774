// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.material;

import org.bukkit.Material;

public class MaterialData {
    private final Material type;
    /**
     * Bukkit's MaterialData has setData; here the data is final, fixed by the constructor.
     */
    private final byte data;

    public MaterialData(Material type) { this(type, (byte) 0); }

    public MaterialData(Material type, byte data) {
        this.type = type;
        this.data = data;
    }

    public Material getItemType() { return type; }
    public byte getData() { return data; }
    @Override public boolean equals(Object o) { return o instanceof MaterialData && ((MaterialData) o).type == type && ((MaterialData) o).data == data; }
    @Override public int hashCode() { return type.hashCode() * 31 + data; }
    @Override public String toString() { return type + "(" + data + ")"; }
}
