/*
 * Checks GameAPI helpers on the test server: packet-based disguise, push and knockback velocities,
 * box search for nearby players, delayed ghost respawn, and dropped items with a lifetime. Every
 * test joins its own players at separate positions on the shared world, and after each test the
 * server's error list has to be empty.
 */
package custom.api;

import static org.junit.jupiter.api.Assertions.*;

import custom.StandInServer;
import custom.api.features.UtilDisguise;
import custom.api.features.UtilItemEffect;
import custom.api.features.UtilPlayer;

import java.util.Arrays;
import java.util.List;

import net.minecraft.server.v1_12_R1.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_12_R1.PacketPlayOutSpawnEntityLiving;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** GameAPI disguise, player helpers and item effects. */
class PlayerToolsTest {

    /**
     * Short aliases for the shared server and world.
     */
    static final Server server = StandInServer.server;
    static final World world = StandInServer.world;

    @BeforeAll
    static void start() throws Exception {
        StandInServer.start();
    }

    /**
     * Any exception logged by the server during the test fails it here.
     */
    @AfterEach
    void noErrors() {
        assertTrue(server.getErrors().isEmpty());
    }

    static List<Object> packets(Player p) {
        // Packets recorded on the player's connection, in the order they were sent.
        return ((CraftPlayer) p).getHandle().playerConnection.sent;
    }

    static void assertVelocity(double x, double y, double z, Player p) {
        Vector v = p.getVelocity();
        // Compares all three components at once with a tolerance of 1e-9, so square roots and
        // divisions can be matched.
        assertArrayEquals(new double[] {x, y, z}, new double[] {v.getX(), v.getY(), v.getZ()}, 1e-9);
    }

    @Test
    void disguise() {
        Player p = StandInServer.join("Masked", 0.5, -20.5);
        StandInServer.join("Watcher", 3.5, -20.5);
        UtilDisguise.disguise(p, EntityType.SLIME);
        // The disguised player is sent nothing and still sees their own body.
        assertTrue(packets(p).isEmpty());
        // Covers every online player, including those joined by other tests, not only Watcher.
        for (Player o : server.getOnlinePlayers()) {
            if (o == p) continue;
            List<Object> sent = packets(o);
            // Each viewer gets exactly two packets: destroy of the real entity, then a slime
            // spawned under the same entity id and name.
            assertEquals(2, sent.size());
            assertArrayEquals(new int[] {p.getEntityId()}, ((PacketPlayOutEntityDestroy) sent.get(0)).ids);
            PacketPlayOutSpawnEntityLiving spawn = (PacketPlayOutSpawnEntityLiving) sent.get(1);
            assertEquals(p.getEntityId(), spawn.entityId);
            assertEquals("slime", spawn.type);
            assertEquals("Masked", spawn.customName);
            assertArrayEquals(new double[] {0.5, 65, -20.5}, new double[] {spawn.x, spawn.y, spawn.z});
        }
    }

    @Test
    void pushAndKnockback() {
        Player p = StandInServer.join("Pushed", 20.5, -20.5);
        // along the look (+z); a custom Y of 0 keeps the direction's own
        UtilPlayer.pushPlayer(p, 2, 0);
        // Looking along +z, the unit direction (0, 0, 1) times 2 gives (0, 0, 2).
        assertVelocity(0, 0, 2, p);
        UtilPlayer.pushPlayer(p, 2, 0.5);
        assertVelocity(0, 0.5, 2, p);
        // away from the attacker, 3 west and 4 north of the player
        UtilPlayer.knockback(p, new Location(world, 17.5, 65, -24.5), 2, 0.4);
        // The player is at (20.5, 65, -20.5); the offset (3, 0, 4) has length 5, so the direction
        // (0.6, 0, 0.8) times 2 gives (1.2, 0, 1.6), and Y is set to 0.4.
        assertVelocity(1.2, 0.4, 1.6, p);
        UtilPlayer.knockback(p, new Location(world, 20.5, 61, -24.5), 2, 0);
        // Offset (0, 4, 4) normalises to about (0, 0.707, 0.707); times 2 that is (0, √2, √2), and
        // a Y of 0 keeps that Y.
        assertVelocity(0, Math.sqrt(2), Math.sqrt(2), p);
    }

    @Test
    void nearbyPlayers() {
        Player a = StandInServer.join("Near0", 40.5, -30.5);
        Player b = StandInServer.join("Near1", 42.5, -30.5);
        StandInServer.join("Far1", 40.5, -33);
        Player high = StandInServer.join("Far2", 40.5, -30.5);
        high.teleport(high.getLocation().add(0, 1.5, 0));
        server.joinPlayer("Elsewhere", new Location(server.createWorld(new WorldCreator("elsewhere")), 40.5, 65, -30.5));
        // The box is ±2 on x and z and ±1 on y around a: b at +2 on x is inside, Far1 at 2.5 on z
        // and Far2 at 1.5 up are out, and so is the player in the other world.
        assertEquals(Arrays.asList(a, b), UtilPlayer.getNearbyPlayers(a.getLocation(), 2, 1, 2));
    }

    @Test
    void respawnAsGhost() {
        Player p = StandInServer.join("Ghost", 30.5, -20.5);
        Location spawn = new Location(world, 35.5, 65, -25.5);
        p.setHealth(4);
        p.setFireTicks(100);
        UtilPlayer.respawnPlayer(p, spawn, 40, false);
        assertEquals(GameMode.SPECTATOR, p.getGameMode());
        assertEquals(p.getMaxHealth(), p.getHealth());
        assertEquals(0, p.getFireTicks());
        // Launched up and backwards, against the +z look.
        assertVelocity(0, 1.3, -2, p);
        server.tick(39);
        assertEquals(GameMode.SPECTATOR, p.getGameMode());
        // After 39 of the 40 ticks the player is still a ghost away from the spawn; the 40th tick
        // moves them.
        assertNotEquals(spawn, p.getLocation());
        server.tick();
        assertEquals(spawn, p.getLocation());
        assertEquals(GameMode.SURVIVAL, p.getGameMode());
        // fully died: sent to the place, still a ghost
        Location lobby = new Location(world, 30.5, 65, -30.5);
        // With the flag set and no delay, the player is moved after one tick but kept in spectator
        // mode.
        UtilPlayer.respawnPlayer(p, lobby, 0, true);
        server.tick();
        assertEquals(lobby, p.getLocation());
        assertEquals(GameMode.SPECTATOR, p.getGameMode());
    }

    @Test
    void itemLifetime() throws Exception {
        Location at = new Location(world, 50.5, 66, -35.5);
        long before = System.currentTimeMillis();
        Item timed = UtilItemEffect.dropItem(at, Material.BONE, new Vector(), false, 20);
        long after = System.currentTimeMillis();
        Item kept = UtilItemEffect.dropItem(at, Material.INK_SACK, new Vector(), true, 0);
        // A timed drop can't be picked up; a kept one has the normal pickup delay of 10.
        assertEquals(Integer.MAX_VALUE, timed.getPickupDelay());
        assertEquals(10, kept.getPickupDelay());
        // 20 ticks live 1000 real ms
        Thread.sleep(Math.max(0, before + 700 - System.currentTimeMillis()));
        server.tick();
        assertTrue(timed.isValid());
        Thread.sleep(Math.max(0, after + 1000 - System.currentTimeMillis()));
        server.tick();
        assertFalse(world.getEntities().contains(timed));
        // A lifetime of 0 with the keep flag set leaves the item in the world.
        assertTrue(world.getEntities().contains(kept));

        List<Item> drops = UtilItemEffect.dropItems(at, Material.STONE, 3, new Vector(0, 0.3, 0), -0.2, 0, -0.2, 0.2, 0.2, 0.2, true, 0);
        // All three requested drops are returned and spawned.
        assertEquals(3, drops.size());
        assertTrue(world.getEntities().containsAll(drops));
    }
}
