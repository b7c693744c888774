/*
 * Common contract that lets NPC handlers equip, query and tear down any kit.
 */
package custom.ssm.kits;

import org.bukkit.entity.Player;

public interface SSMKit {
    public String getKitName();

    public void giveKitItems();

    public Player getHolder();

    public void destructor();
}
