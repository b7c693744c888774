/*
 * Clicking the enderman NPC gives the enderman kit to players holding "ssk.kit.high"; anyone else
 * gets a denial message.
 */
package custom.ssm.npc;

import custom.api.features.UtilMeta;
import custom.api.secondary.NpcClick;
import custom.ssm.kits.KitEnderman;
import custom.ssm.kits.SSMKit;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class EndermanNPC implements NpcClick {
    @Override
    public void onClick(Player p, Entity npc) {
        if (p.hasPermission("ssk.kit.high")) {
            // The stored value is cast to SSMKit and destroyed first, so the old abilities stop
            // before the new kit arrives.
            if (UtilMeta.getPlayerMeta(p, "ssmkit") != null) {
                ((SSMKit) UtilMeta.getPlayerMeta(p, "ssmkit").value()).destructor();
            }
            new KitEnderman(p).giveKitItems();
        } else {
            p.sendMessage("§cУ вас нет прав на этот набор");
        }
    }
}
