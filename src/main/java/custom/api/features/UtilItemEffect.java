package custom.api.features;

import com.google.common.collect.Lists;

import custom.api.secondary.ItemTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/**
 * Spawns dropped items. Items dropped with a lifetime are tracked so check() can remove them
 * later.
 */
public class UtilItemEffect {

    // Dropped items with limited lifetime
    private static HashMap<Item, ItemTime> items = new HashMap<>();

    // Removes items whose lifetime is over
    public static void check() {
        // The key set is copied so the loop iterates over a snapshot. Every key comes from the
        // map, so get() never returns null here.
        ArrayList<Item> itemsClone = Lists.newArrayList(items.keySet());
        for(Item item : itemsClone) {
            if(items.get(item).isTimeToDie()) {
                item.remove();
                items.remove(item);
            }
        }
    }

    // Drop item
    public static Item dropItem(Location loc, Material material, Vector vec, boolean allowedToPickup, int liveTimeInTicks) {
        Item drop = loc.getWorld().dropItem(loc, new ItemStack(material));

        // If player cant take
        drop.setPickupDelay((allowedToPickup ? drop.getPickupDelay() : Integer.MAX_VALUE));
        drop.setVelocity(vec);

        // Limited lifetime, in milliseconds
        if(liveTimeInTicks != 0) {
            // One tick is 50 ms at 20 ticks per second, so 100 ticks gives 5000 ms. A lifetime of
            // 0 means the item is never tracked or removed.
            items.put(drop, new ItemTime(liveTimeInTicks * 50));
        }

        return drop;
    }

    // Drop items with offset
    public static List<Item> dropItems(Location loc, Material material, int count, Vector baseVector, double offsetFromX, double offsetFromY, double offsetFromZ, double offsetToX, double offsetToY, double offsetToZ, boolean allowedToPickup, int liveTimeInTicks) {
        List<Item> drops = new ArrayList<>();
        for(int i = 0; i < count; i++) {
            // Each drop adds its own random offset to a copy of baseVector, which stays unchanged.
            // When baseVector is null, every drop uses the location's facing direction with no
            // random offset.
            Item drop = UtilItemEffect.dropItem(loc, material,
                    baseVector != null ? baseVector.clone().add(
                            new Vector(
                                    UtilMath.getRandom(offsetFromX, offsetToX),
                                    UtilMath.getRandom(offsetFromY, offsetToY),
                                    UtilMath.getRandom(offsetFromZ, offsetToZ))).normalize(): loc.getDirection(), allowedToPickup, liveTimeInTicks);
            drops.add(drop);
        }

        return drops;
    }

}
