/*
 * Gives a player a kit and reads it back: giveKit first clears the items and callbacks of the
 * previous kit, then builds each kit item for the player, and finally records the kit under the
 * "kit" meta key that getPlayerKit reads.
 */
package custom.api.features;

import custom.api.features.kit.GameKit;
import custom.api.features.playermeta.GameMeta;

import org.bukkit.entity.Player;

public class UtilKit {

    // Get player kit
    public static GameKit getPlayerKit(Player p) {

        return (GameKit) UtilMeta.getPlayerMeta(p, "kit").value();

    }

    // Give player kit
    public static void giveKit(Player p, GameKit kit) {

        UtilItemStack.clearPlayerSupers(p);

        // Add items
        for(UtilItemStack kitItem : kit.getItems()) {
            p.getInventory().addItem(kitItem.build(p));
        }

        // Add meta
        UtilMeta.setPlayerMeta(p, "kit", new GameMeta(kit, kit.customName()));

    }

}
