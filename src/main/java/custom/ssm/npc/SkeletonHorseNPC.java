/*
 * Clicking the skeleton horse NPC gives the skeleton horse kit to players holding "ssk.kit.high";
 * anyone else gets a denial message.
 */
package custom.ssm.npc;

import custom.api.features.UtilMeta;
import custom.api.secondary.NpcClick;
import custom.ssm.kits.KitSkeletonHorse;
import custom.ssm.kits.SSMKit;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class SkeletonHorseNPC implements NpcClick {
    @Override
    public void onClick(Player p, Entity npc) {
        if (p.hasPermission("ssk.kit.high")) {
            // The null check skips teardown for a player without a kit; otherwise the old kit's
            // destructor runs first.
            if (UtilMeta.getPlayerMeta(p, "ssmkit") != null) {
                ((SSMKit) UtilMeta.getPlayerMeta(p, "ssmkit").value()).destructor();
            }
            new KitSkeletonHorse(p).giveKitItems();
        } else {
            p.sendMessage("§cУ вас нет прав на этот набор");
        }
    }
}
