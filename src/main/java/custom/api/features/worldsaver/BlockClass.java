/*
 * Holds one saved block's material, data byte and location; the fields are set only in the
 * constructor, and the class offers getters but no setters.
 */
package custom.api.features.worldsaver;

import org.bukkit.Location;
import org.bukkit.Material;

/**
 * One saved block: its material, data byte and location.
 */
public class BlockClass {

    private Material material;
    private byte data;
    private Location location;

    public BlockClass(Material material, byte data, Location location) {
        this.material = material;
        this.data = data;
        this.location = location;
    }

    public Material getMaterial() {
        return material;
    }

    public byte getData() {
        return data;
    }

    public Location getLocation() {
        return location;
    }

}
