/*
 * Static Bukkit world helpers that work either directly on blocks or through two kinds of stored
 * cuboid copies. mapWorld snapshots a box into the in-memory worldMaps under a key, and
 * restoreWorld writes that snapshot back; restore does nothing until mapWorld has been called with
 * the same key. savePartOfWorld writes non-air blocks as "dx dy dz TYPE data" lines, relative to a
 * center block, into a YAML file in the plugin data folder. loadPartOfWorld and zeroPartOfWorld
 * read those lines back against any center. drawText places wool glyphs, and the remaining methods
 * adjust time, weather, entities and game rules.
 */
package custom.api.features;

import custom.api.Storage;
import custom.api.features.skytext.DrawCharResolver;
import custom.api.features.skytext.DrawDirection;
import custom.api.features.worldsaver.BlockClass;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.scheduler.BukkitRunnable;

public class UtilWorld {

	/**
	 * Snapshots shared by mapWorld and restoreWorld, keyed by a caller-chosen name; mapping the
	 * same key again replaces the older list.
	 */
	private static HashMap<String, List<BlockClass>> worldMaps = new HashMap<String, List<BlockClass>>();
	
	public static void setNoTimeNoWeather(World world) {
		// Runs at once and then every 120 ticks, putting storm back to false and time back to
		// 1000, so the world keeps returning to the same clear moment; the task handle is not kept
		// here.
		new BukkitRunnable() {
			public void run() {
				world.setStorm(false);
				world.setTime(1000);
			}
		}.runTaskTimer(Storage.plugin, 0, 120L);
	}
	
	/**
	 * Removes each entity whose type is not listed; a null whitelist keeps nothing.
	 */
	public static void clearEntities(World world, List<EntityType> whitelist) {
		for(Entity e : world.getEntities()) {
			if(whitelist != null && whitelist.contains(e.getType()))
				continue;
			e.remove();
		}
	}

	/**
	 * Places text as 5x7 wool glyphs in a vertical plane whose axis and sign come from direction,
	 * starting at center's height, and returns the locations that received wool.
	 */
	public static List<Location> drawText(Location center, String text, DrawDirection direction)
	{
		List<Location> affectedBlocks = new ArrayList<Location>();
		// Glyphs are 5 wide with a 2-block gap: "AB" gives 2*5+2 = 12, so leftSide = 12/2+1 = 7.
		int textWidth = text.length() * 5 + (text.length() - 1) * 2;
		int leftSide  = (textWidth / 2) + 1;

		Location charLocation = center.clone();
		switch (direction)
		{
			case X_PLUS:
			{
				// Starting leftSide blocks back along the drawing axis centers the text: for "AB"
				// with X_PLUS, glyph columns cover x-7..x-3 and x..x+4.
				charLocation.setX(charLocation.getX() - leftSide);

			}
			break;
			case X_MINUS:
			{
				charLocation.setX(charLocation.getX() + leftSide);

			}
			break;
			case Z_PLUS:
			{
				charLocation.setZ(charLocation.getZ() - leftSide);
			}
			break;
			case Z_MINUS:
			{
				charLocation.setZ(charLocation.getZ() + leftSide);
			}
			break;
		}

		for (int i = 0; i < text.length(); i++)
		{
			char currentChar = text.toCharArray()[i];
			// The glyph is read as [row][column], with 7 rows of 5 cells.
			int[][] glyph = DrawCharResolver.getChar(currentChar);

			for (int yPos = 0; yPos < 7; yPos++)
			{
				Location rowLocation = charLocation.clone();
				rowLocation.setY(rowLocation.getY() + yPos);

				// Rows are read in reverse, so yPos 0, the lowest block, uses glyph row 6 and
				// glyph row 0 ends up on top.
				int[] glyphRow = glyph[(6 - yPos)];

				for (int offset = 0; offset < 5; offset++)
				{
					Location drawableLocation = rowLocation.clone();
					switch (direction)
					{

						case X_PLUS:
						{
							drawableLocation.setX(drawableLocation.getX() + offset);
						}
						break;
						case X_MINUS:
						{
							drawableLocation.setX(drawableLocation.getX() - offset);
						}
						break;
						case Z_PLUS:
						{
							drawableLocation.setZ(drawableLocation.getZ() + offset);
						}
						break;
						case Z_MINUS:
						{
							drawableLocation.setZ(drawableLocation.getZ() - offset);
						}
						break;
					}

					// Only cells equal to 1 get wool; other cells leave whatever block is already
					// there.
					if (glyphRow[offset] == 1)
					{
						affectedBlocks.add(drawableLocation);
						UtilBlock.setBlock(drawableLocation, Material.WOOL, (byte)0);
					}
				}
			}
			// Advancing 7 blocks covers the 5-wide glyph plus the 2-block gap counted in
			// textWidth.
			switch (direction)
			{
				case X_PLUS:
				{
					charLocation.setX(charLocation.getX() + 7D);

				}
				break;
				case X_MINUS:
				{
					charLocation.setX(charLocation.getX() - 7D);

				}
				break;
				case Z_PLUS:
				{
					charLocation.setZ(charLocation.getZ() + 7D);
				}
				break;
				case Z_MINUS:
				{
					charLocation.setZ(charLocation.getZ() - 7D);
				}
				break;
			}
		}
		return affectedBlocks;
	}

	/**
	 * Records material and data of every block in the inclusive box between the two corners;
	 * min/max make corner order irrelevant, e.g. a 2x3x4 box stores 24 entries.
	 */
	public static void mapWorld(String key,World world, double aX, double aY, double aZ, double bX, double bY, double bZ) {
		List<BlockClass> savedBlocks = new ArrayList<BlockClass>();
		double startX = Math.min(aX, bX);
		double startY = Math.min(aY, bY);
		double startZ = Math.min(aZ, bZ);
		double endX = Math.max(aX, bX);
		double endY = Math.max(aY, bY);
		double endZ = Math.max(aZ, bZ);
		for (double x = startX;x <= endX;x++){
			for (double y = startY;y <= endY;y++){
				for (double z = startZ;z <= endZ;z++){
					Location blockLocation = new Location(world, x, y, z);
					Block block = blockLocation.getBlock();
					savedBlocks.add(new BlockClass(block.getType(), block.getData(),blockLocation));

				}
			}
		}

		worldMaps.put(key, savedBlocks);
	}

	/**
	 * Does nothing for an unknown key; the snapshot stays in worldMaps, so the same state can be
	 * restored again later.
	 */
	public static void restoreWorld(String key,World world) {
		System.out.println("Restoring world");
		if(worldMaps.containsKey(key)) {
			List<BlockClass> savedBlocks = worldMaps.get(key);
			Iterator<Entity> entities = world.getEntities().iterator();
			// Every non-player entity is removed before blocks are rewritten.
			while(entities.hasNext()){
				Entity entity = entities.next();
				if (!entity.getType().equals(EntityType.PLAYER))
					entity.remove();
			}
			System.out.println(savedBlocks.size() + " block will be restored");
			for(BlockClass block : savedBlocks) {
				Block worldBlock = block.getLocation().getBlock();
				// Type is set first and data afterwards, so the stored data lands on the restored
				// material.
				worldBlock.setType(block.getMaterial());
				worldBlock.setData(block.getData());
			}
			System.out.println("World restored");
		}
	}

	/**
	 * Turns every position listed in the file into air relative to centerLocation, undoing what
	 * loadPartOfWorld places at the same center.
	 */
	public static void zeroPartOfWorld(Location centerLocation,String fileName) {
		File customYml = new File(Storage.plugin.getDataFolder() + "/" + fileName + ".yml");
		FileConfiguration customConfig = YamlConfiguration.loadConfiguration(customYml);
		List<String> locations = customConfig.getStringList("locations");
		World world = centerLocation.getWorld();
		for(String location : locations) {
			String[] args = location.split(" ");
			// Only lines with exactly five space-separated fields are used; others are skipped,
			// while non-numeric offsets in a five-field line throw NumberFormatException.
			if (args.length == 5) {
				// Offsets are added to a clone, so the caller's location is not changed; block
				// coordinates then floor the result.
				Location placeLoc = centerLocation.clone().add(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
				world.getBlockAt(placeLoc.getBlockX(), placeLoc.getBlockY(), placeLoc.getBlockZ()).setType(Material.AIR);
			}
		}
	}

	/**
	 * Places each listed block at centerLocation plus its stored offset, resolving the type by
	 * name with Material.getMaterial and then setting the data byte.
	 */
	public static void loadPartOfWorld(Location centerLocation,String fileName) {
		File customYml = new File(Storage.plugin.getDataFolder() + "/" + fileName + ".yml");
		FileConfiguration customConfig = YamlConfiguration.loadConfiguration(customYml);
		List<String> locations = customConfig.getStringList("locations");
		World world = centerLocation.getWorld();
		for(String location : locations) {
			String[] args = location.split(" ");
			if (args.length == 5) {
				Location placeLoc = centerLocation.clone().add(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
				world.getBlockAt(placeLoc.getBlockX(), placeLoc.getBlockY(), placeLoc.getBlockZ()).setType(Material.getMaterial(args[3]));
				world.getBlockAt(placeLoc.getBlockX(), placeLoc.getBlockY(), placeLoc.getBlockZ()).setData((byte)Integer.parseInt(args[4]));
			}
		}
	}

	/**
	 * Scans the inclusive box between the corners and records each non-air block relative to
	 * centerLocation's block; air is left out, so loading leaves those positions untouched.
	 */
	public static void savePartOfWorld(Location centerLocation,String fileName, double aX, double aY, double aZ, double bX, double bY, double bZ) {
		double startX = Math.min(aX, bX);
		double startY = Math.min(aY, bY);
		double startZ = Math.min(aZ, bZ);
		double endX = Math.max(aX, bX);
		double endY = Math.max(aY, bY);
		double endZ = Math.max(aZ, bZ);
		World world = centerLocation.getWorld();
		File customYml = new File(Storage.plugin.getDataFolder() + "/" + fileName + ".yml");
		// The existing file is loaded first, so keys other than "locations" survive the save,
		// while the "locations" list is replaced as a whole.
		FileConfiguration customConfig = YamlConfiguration.loadConfiguration(customYml);
		List<String> locations = new ArrayList<String>();
		for (double x = startX;x <= endX;x++){
			for (double y = startY;y <= endY;y++){
				for (double z = startZ;z <= endZ;z++){
					Location blockLocation = new Location(world, x, y, z);

					if(!UtilBlock.getBlock(blockLocation).equals(Material.AIR)) {
						byte data = blockLocation.getBlock().getData();
						String type = UtilBlock.getBlock(blockLocation).name();
						// Stored as the block's offset from the center's block, which load and zero
						// add back to the center.
						int saveX = blockLocation.getBlockX() - centerLocation.getBlockX();
						int saveY = blockLocation.getBlockY() - centerLocation.getBlockY();
						int saveZ = blockLocation.getBlockZ() - centerLocation.getBlockZ();
						locations.add(saveX + " " + saveY + " " + saveZ + " " + type + " " + data);
					}
				}
			}
		}
		customConfig.set("locations", locations);
		try {
			customConfig.save(customYml);
		}catch(IOException e) {};
	}

	public static void setNoAchievementMessages(World world) {
		// Sets the announceAdvancements game rule to false for this world only.
		world.setGameRuleValue("announceAdvancements", "false");
	}
	
	public static World loadWorldFromFolder(String name) {
		// createWorld with a plain WorldCreator loads the world folder of that name, or generates
		// a new world if none exists.
		return Bukkit.getServer().createWorld(new WorldCreator(name));
	}
	
}
