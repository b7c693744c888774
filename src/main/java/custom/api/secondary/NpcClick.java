package custom.api.secondary;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Click handler that receives the clicking player and the NPC's model entity.
 */
public interface NpcClick {

	/**
	 * @param player - player who clicked on NPC
	 * @param mirror - NPC that clicked to 
	 * but it`s not actual `npc`! This NPC don`t have effects, it`s just model.
	 */
	public void onClick(Player player, Entity mirror);
	
}
