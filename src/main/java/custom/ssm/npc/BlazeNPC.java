/*
 * Clicking the blaze NPC gives the blaze kit to players holding "ssk.kit.high"; anyone else gets a
 * denial message.
 */
package custom.ssm.npc;

import custom.api.features.UtilMeta;
import custom.api.secondary.NpcClick;
import custom.ssm.kits.KitBlaze;
import custom.ssm.kits.SSMKit;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class BlazeNPC implements NpcClick {
    @Override
    public void onClick(Player p, Entity npc) {
        if (p.hasPermission("ssk.kit.high")) {
            // An existing "ssmkit" kit is torn down first, so its abilities don't outlive the
            // replacement.
            if (UtilMeta.getPlayerMeta(p, "ssmkit") != null) {
                ((SSMKit) UtilMeta.getPlayerMeta(p, "ssmkit").value()).destructor();
            }
            new KitBlaze(p).giveKitItems();
        } else {
            p.sendMessage("§cУ вас нет прав на этот набор");
        }
    }
}
