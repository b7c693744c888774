/*
 * Kit item contract: onUse handles a player's use, destructor cleans up.
 */
package custom.api.secondary;

import org.bukkit.entity.Player;

public interface SuperItem {
	
	public void onUse(Player player);
	
	public void destructor();
}
