/*
 * Pairs an entity with a location in two public, mutable fields.
 */
package custom.api.secondary;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

public class CustomNpc {
	
	public Entity npc;
	public Location loc;
	
	public CustomNpc(Entity npc, Location loc) { 
		this.npc = npc; 
		this.loc = loc;
	}

}
