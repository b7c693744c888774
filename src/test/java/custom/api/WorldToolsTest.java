/*
 * Checks UtilWorld on a world loaded by folder name. It saves a block region, offset from a
 * centre, to a yml file, then zeroes and reloads it. It also maps and restores a world, draws text
 * from glyph tables, clears entities and fixes time and weather. Every test shares the one world
 * and uses coordinates of its own.
 */
package custom.api;

import static org.junit.jupiter.api.Assertions.*;

import custom.StandInServer;
import custom.api.features.UtilWorld;
import custom.api.features.skytext.DrawCharResolver;
import custom.api.features.skytext.DrawDirection;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** GameAPI world tools, in a world of their own loaded by name. */
class WorldToolsTest {

    /**
     * Shared by all tests and loaded once.
     */
    static World w;

    @BeforeAll
    static void start() throws Exception {
        StandInServer.start();
        // Loading the same folder again returns the same world.
        w = UtilWorld.loadWorldFromFolder("tools");
    }

    @AfterEach
    void noErrors() {
        assertTrue(StandInServer.server.getErrors().isEmpty());
    }

    /**
     * Places a block with a raw data value and returns it for later checks.
     */
    static Block set(int x, int y, int z, Material type, int data) {
        Block b = w.getBlockAt(x, y, z);
        b.setType(type);
        b.setData((byte) data);
        return b;
    }

    @Test
    void saveZeroLoad() {
        assertSame(w, Bukkit.getWorld("tools"));
        assertSame(w, UtilWorld.loadWorldFromFolder("tools"));
        Block stone = set(99, 71, 100, Material.STONE, 0);
        Block wool = set(102, 70, 103, Material.WOOL, 5);
        // The glass lies at x 104, just outside the saved x range of 99 to 103.
        Block outside = set(104, 70, 100, Material.GLASS, 0);
        Location center = new Location(w, 100.5, 70, 100.5);
        // Trace: the centre's block is (100, 70, 100), so stone at (99, 71, 100) saves as -1 1 0
        // and wool at (102, 70, 103) saves as 2 0 3.
        UtilWorld.savePartOfWorld(center, "tools-build", 99, 70, 99, 103, 72, 103);
        // offsets from the center's block; no air
        File file = new File(StandInServer.plugin.getDataFolder(), "tools-build.yml");
        assertEquals(Arrays.asList("-1 1 0 STONE 0", "2 0 3 WOOL 5"), YamlConfiguration.loadConfiguration(file).getStringList("locations"));
        // Zeroing turns the saved blocks to air and leaves the glass outside untouched.
        UtilWorld.zeroPartOfWorld(center, "tools-build");
        assertEquals(Material.AIR, stone.getType());
        assertEquals(Material.AIR, wool.getType());
        assertEquals(Material.GLASS, outside.getType());
        UtilWorld.loadPartOfWorld(center, "tools-build");
        assertEquals(Material.STONE, stone.getType());
        assertEquals("WOOL 5", wool.getType() + " " + wool.getData());
        // loaded elsewhere: the same build, moved with the center
        UtilWorld.loadPartOfWorld(center.clone().add(100, 10, 0), "tools-build");
        // The wool's offset 2 0 3 added to the moved centre block (200, 80, 100) gives (202, 80,
        // 103).
        assertEquals("WOOL 5", w.getBlockAt(202, 80, 103).getType() + " " + w.getBlockAt(202, 80, 103).getData());
        assertEquals(Material.STONE, w.getBlockAt(199, 81, 100).getType());
        // around a whole-block center zero and load touch the saved blocks alone
        Location whole = new Location(w, 100, 70, 100);
        UtilWorld.savePartOfWorld(whole, "tools-whole", 99, 70, 99, 103, 72, 103);
        UtilWorld.zeroPartOfWorld(whole, "tools-whole");
        assertEquals(Material.AIR, wool.getType());
        UtilWorld.loadPartOfWorld(whole, "tools-whole");
        assertEquals(Material.WOOL, wool.getType());
        // (103, 70, 104) lies outside the saved range, so it stays air after the load.
        assertEquals(Material.AIR, w.getBlockAt(103, 70, 104).getType());
    }

    @Test
    void mapAndRestore() {
        Block wool = set(0, 90, 0, Material.WOOL, 3);
        Block air = w.getBlockAt(2, 91, 2);
        // The corners may be given with the larger one first.
        UtilWorld.mapWorld("tools-arena", w, 2, 91, 2, 0, 90, 0);
        wool.setType(Material.AIR);
        air.setType(Material.DIRT);
        Entity zombie = w.spawnEntity(new Location(w, 1, 90, 1), EntityType.ZOMBIE);
        // The restore undoes both block changes and removes the zombie spawned after mapping.
        UtilWorld.restoreWorld("tools-arena", w);
        assertEquals("WOOL 3", wool.getType() + " " + wool.getData());
        assertEquals(Material.AIR, air.getType());
        assertTrue(zombie.isDead());
    }

    @Test
    void drawText() {
        List<Location> placed = UtilWorld.drawText(new Location(w, 0, 120, 50), "Go7", DrawDirection.X_MINUS);
        // 3 glyphs 5 wide and 2 apart (19 blocks) start 19/2+1 east of the center, going west
        assertEquals(Material.WOOL, w.getBlockAt(9, 120, 50).getType());
        assertEquals(Material.AIR, w.getBlockAt(10, 120, 50).getType());
        int count = 0;
        for (int i = 0; i < 3; i++) {
            // The text was "Go7", so a lower-case letter is drawn with its upper-case glyph.
            int[][] glyph = DrawCharResolver.getChar("GO7".charAt(i));
            for (int y = 0; y < 7; y++) {
                for (int col = 0; col < 5; col++) {
                    // Each glyph starts 7 blocks west of the one before (5 wide plus a gap of 2),
                    // and its columns run west.
                    Location l = new Location(w, 10 - 7 * i - col, 120 + y, 50);
                    // Glyph rows are stored top first, so row 6 - y is height y above the base.
                    boolean on = glyph[6 - y][col] == 1;
                    assertEquals(on ? Material.WOOL : Material.AIR, l.getBlock().getType(), l.toString());
                    if (on) {
                        assertTrue(placed.contains(l));
                        count++;
                    }
                }
            }
        }
        // Only lit blocks are returned, each exactly once.
        assertEquals(count, placed.size());
    }

    @Test
    void clearEntities() {
        Entity zombie = w.spawnEntity(new Location(w, 5, 65, 5), EntityType.ZOMBIE);
        Entity stand = w.spawnEntity(new Location(w, 6, 65, 5), EntityType.ARMOR_STAND);
        // The list names the types to keep, so the zombie goes and the stand stays.
        UtilWorld.clearEntities(w, Arrays.asList(EntityType.ARMOR_STAND));
        assertTrue(zombie.isDead());
        assertFalse(stand.isDead());
        // With null nothing is kept.
        UtilWorld.clearEntities(w, null);
        assertTrue(w.getEntities().isEmpty());
    }

    @Test
    void noTimeNoWeatherNoAchievements() {
        w.setStorm(true);
        w.setTime(5000);
        // One tick after this call, time is set to 1000 and the storm ends.
        UtilWorld.setNoTimeNoWeather(w);
        StandInServer.server.tick();
        assertFalse(w.hasStorm());
        assertEquals(1000, w.getTime());
        w.setStorm(true);
        w.setTime(6000);
        // The reset repeats every 120 ticks: 119 ticks later the storm still stands, and the 120th
        // clears it.
        StandInServer.server.tick(119);
        assertTrue(w.hasStorm());
        StandInServer.server.tick();
        assertFalse(w.hasStorm());
        assertEquals(1000, w.getTime());
        UtilWorld.setNoAchievementMessages(w);
        // Achievement messages are turned off through the announceAdvancements game rule.
        assertEquals("false", w.getGameRuleValue("announceAdvancements"));
    }
}
