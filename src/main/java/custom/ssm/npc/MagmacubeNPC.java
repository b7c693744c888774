/*
 * Clicking the magma cube NPC gives the magma cube kit to players holding "ssk.kit.high"; anyone
 * else gets a denial message.
 */
package custom.ssm.npc;

import custom.api.features.UtilMeta;
import custom.api.secondary.NpcClick;
import custom.ssm.kits.KitMagmacube;
import custom.ssm.kits.SSMKit;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class MagmacubeNPC implements NpcClick {
    @Override
    public void onClick(Player p, Entity npc) {
        if (p.hasPermission("ssk.kit.high")) {
            // The previous kit stored under "ssmkit" is destroyed first, so two kits' abilities
            // never run together.
            if (UtilMeta.getPlayerMeta(p, "ssmkit") != null) {
                ((SSMKit) UtilMeta.getPlayerMeta(p, "ssmkit").value()).destructor();
            }
            new KitMagmacube(p).giveKitItems();
        } else {
            p.sendMessage("§cУ вас нет прав на этот набор");
        }
    }
}
