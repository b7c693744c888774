/*
 * Writes a block's material and legacy data byte at a location, or reads back its material.
 */
package custom.api.features;

import org.bukkit.Location;
import org.bukkit.Material;

public class UtilBlock {
    public static void setBlock(Location loc, Material material, byte data){
        // The material is set first so that the data value applies to the new block type.
        loc.getBlock().setType(material);
        loc.getBlock().setData(data);
    }

    public static Material getBlock(Location loc){
        return loc.getBlock().getType();
    }
}
