/*
 * Plugin entry point that prepares the world "world" and fills it with kit-selection NPCs.
 * onEnable writes the default config if absent and publishes the plugin through SSM.plugin. It
 * initializes GAPI and registers EventListener. It then wipes every non-player entity in the
 * world, freezes time and weather, and spawns the NPCs. Each NPC's position comes from the config
 * under the kit's key. onDisable only calls GAPI.uninitialize.
 */
package custom.ssm;

import custom.api.GAPI;
import custom.api.features.UtilNPC;
import custom.api.features.UtilString;
import custom.api.features.UtilWorld;
import custom.ssm.npc.BlazeNPC;
import custom.ssm.npc.EndermanNPC;
import custom.ssm.npc.GuardianNPC;
import custom.ssm.npc.MagmacubeNPC;
import custom.ssm.npc.SkeletonHorseNPC;
import custom.ssm.npc.SkeletonNPC;
import custom.ssm.npc.SlimeNPC;
import custom.ssm.npc.SnowmanNPC;
import custom.ssm.npc.SpiderNPC;
import custom.ssm.npc.SquidNPC;
import custom.ssm.npc.WitchNPC;
import custom.ssm.npc.WitherNPC;
import custom.ssm.npc.WolfNPC;
import custom.ssm.npc.ZombieNPC;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.plugin.java.JavaPlugin;

public class Source extends JavaPlugin {
	
	/**
	 * Reads <kit>.x, <kit>.y and <kit>.z from the config; a missing key yields 0.0, so a kit
	 * without entries lands at 0,0,0. Yaw and pitch stay 0.
	 */
	private Location parseLoc(String kit) {
		double x = this.getConfig().getDouble(kit + ".x");
		double y = this.getConfig().getDouble(kit + ".y");
		double z = this.getConfig().getDouble(kit + ".z");
		return new Location(Bukkit.getWorld("world"), x, y, z);
	}
	
	/**
	 * Spawns fourteen NPCs, each tied to a config key, an entity type, a display name showing the
	 * kit and its access tier (SMALL, MEDIUM or HIGH), and a click handler.
	 */
	public void installNPCs() {
		UtilNPC.createNPC(
				this, 
				"world",
				parseLoc("skeleton"), 
				EntityType.SKELETON, 
				UtilString.formatStr("&fНабор &aСкелета &7- &fУровень доступа &6&lSMALL"),
				new SkeletonNPC()
		);
		
		UtilNPC.createNPC(
				this, 
				"world",
				parseLoc("zombie"), 
				EntityType.ZOMBIE, 
				UtilString.formatStr("&fНабор &aЗомби &7- &fУровень доступа &6&lSMALL"),
				new ZombieNPC()
		);
		
		UtilNPC.createNPC(
				this, 
				"world",
				parseLoc("spider"), 
				EntityType.SPIDER, 
				UtilString.formatStr("&fНабор &aПаука &7- &fУровень доступа &6&lSMALL"),
				new SpiderNPC()
		);
		
		UtilNPC.createNPC(
				this, 
				"world",
				parseLoc("witch"), 
				EntityType.WITCH, 
				UtilString.formatStr("&fНабор &aВедьмы &7- &fУровень доступа &6&lMEDIUM"),
				new WitchNPC()
		);
		
		UtilNPC.createNPC(
				this, 
				"world",
				parseLoc("wolf"), 
				EntityType.WOLF, 
				UtilString.formatStr("&fНабор &aВолка &7- &fУровень доступа &6&lSMALL"),
				new WolfNPC()
		);
		
		UtilNPC.createNPC(
				this, 
				"world",
				parseLoc("slime"), 
				EntityType.SLIME, 
				UtilString.formatStr("&fНабор &aСлизня &7- &fУровень доступа &6&lSMALL"),
				new SlimeNPC()
		);
		
		UtilNPC.createNPC(
				this, 
				"world",
				parseLoc("snowman"), 
				EntityType.SNOWMAN, 
				UtilString.formatStr("&fНабор &aСнеговика &7- &fУровень доступа &6&lMEDIUM"),
				new SnowmanNPC()
		);
		
		UtilNPC.createNPC(
				this, 
				"world",
				parseLoc("blaze"), 
				EntityType.BLAZE, 
				UtilString.formatStr("&fНабор &aИфрита &7- &fУровень доступа &6&lHIGH"),
				new BlazeNPC()
		);
		
		UtilNPC.createNPC(
				this, 
				"world",
				parseLoc("enderman"), 
				EntityType.ENDERMAN, 
				UtilString.formatStr("&fНабор &aЭндера &7- &fУровень доступа &6&lHIGH"),
				new EndermanNPC()
		);
		
		UtilNPC.createNPC(
				this, 
				"world",
				parseLoc("guardian"), 
				EntityType.GUARDIAN, 
				UtilString.formatStr("&fНабор &aСтража &7- &fУровень доступа &6&lHIGH"),
				new GuardianNPC()
		);
		
		UtilNPC.createNPC(
				this, 
				"world",
				parseLoc("squid"), 
				EntityType.SQUID, 
				UtilString.formatStr("&fНабор &aСквидварда &7- &fУровень доступа &6&lMEDIUM"),
				new SquidNPC()
		);
		
		UtilNPC.createNPC(
				this, 
				"world",
				parseLoc("magmacube"), 
				EntityType.MAGMA_CUBE, 
				UtilString.formatStr("&fНабор &aМагмакубы &7- &fУровень доступа &6&lHIGH"),
				new MagmacubeNPC()
		);
		
		// The config key "wither" places a wither skeleton, not a wither.
		UtilNPC.createNPC(
				this, 
				"world",
				parseLoc("wither"), 
				EntityType.WITHER_SKELETON, 
				UtilString.formatStr("&fНабор &aИссушителя &7- &fУровень доступа &6&lHIGH"),
				new WitherNPC()
		);
		
		// The key here is "horse", while the entity is a skeleton horse.
		UtilNPC.createNPC(
				this, 
				"world",
				parseLoc("horse"), 
				EntityType.SKELETON_HORSE, 
				UtilString.formatStr("&fНабор &aЛошади-скелета &7- &fУровень доступа &6&lHIGH"),
				new SkeletonHorseNPC()
		);
	}
	
	public void onEnable() {
		// This must come first so that parseLoc finds the shipped coordinates on a first run.
		this.saveDefaultConfig();
		// Item constructors register their listeners with SSM.plugin, so it has to be set before
		// any kit is built.
		SSM.plugin = this;
		GAPI.initialize(this);
		Bukkit.getPluginManager().registerEvents(new EventListener(), this);
		List<EntityType> whiteList = new ArrayList<EntityType>();
		whiteList.add(EntityType.PLAYER);
		// Clearing runs before installNPCs; in the other order the freshly spawned NPCs would be
		// removed too.
		UtilWorld.clearEntities(Bukkit.getWorld("world"), whiteList);
		UtilWorld.setNoTimeNoWeather(Bukkit.getWorld("world"));
		installNPCs();
	}
	
	public void onDisable() {
		GAPI.uninitialize();
	}
}
