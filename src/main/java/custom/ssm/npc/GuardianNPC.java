/*
 * Clicking the guardian NPC gives the guardian kit to players holding "ssk.kit.high"; anyone else
 * gets a denial message.
 */
package custom.ssm.npc;

import custom.api.features.UtilMeta;
import custom.api.secondary.NpcClick;
import custom.ssm.kits.KitGuardian;
import custom.ssm.kits.SSMKit;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class GuardianNPC implements NpcClick {
    @Override
    public void onClick(Player p, Entity npc) {
        if (p.hasPermission("ssk.kit.high")) {
            // If the player already has a kit under "ssmkit", its destructor runs before the new
            // kit is built.
            if (UtilMeta.getPlayerMeta(p, "ssmkit") != null) {
                ((SSMKit) UtilMeta.getPlayerMeta(p, "ssmkit").value()).destructor();
            }
            new KitGuardian(p).giveKitItems();
        } else {
            p.sendMessage("§cУ вас нет прав на этот набор");
        }
    }
}
