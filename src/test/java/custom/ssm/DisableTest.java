/*
 * Checks the kit NPCs while another plugin cancels every creature spawn, then disables the plugin.
 * The order annotations matter, because the second test disables the plugin whose NPCs the first
 * uses.
 */
package custom.ssm;

import static org.junit.jupiter.api.Assertions.*;

import custom.StandInServer;
import java.io.File;
import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.*;

/** The plugin's NPC guard, then onDisable. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DisableTest {
    /**
     * Shared by both tests.
     */
    static final Server server = StandInServer.server;

    @BeforeAll
    static void start() throws Exception {
        // Another plugin cancels every creature spawn before this one starts.
        JavaPlugin other = new JavaPlugin() {};
        // The other plugin gets a data folder of its own.
        other.init("Other", new File("target/other"), DisableTest.class.getClassLoader(), false);
        server.getPluginManager().addPlugin(other);
        server.getPluginManager().enablePlugin(other);
        server.getPluginManager().registerEvents(new Listener() {
            // HIGHEST priority runs this canceller late, after listeners of lower priority.
            @EventHandler(priority = EventPriority.HIGHEST)
            public void on(CreatureSpawnEvent e) { e.setCancelled(true); }
        }, other);
        // The plugin starts only once the canceller is in place.
        StandInServer.start();
    }

    @Test
    @Order(1)
    void npcGuard() {
        for (String kit : SourceTest.KITS) {
            Entity npc = StandInServer.npc(kit);
            // Each NPC exists despite the cancelled spawns, and its passenger is still valid.
            assertTrue(npc != null && npc.getPassenger().isValid(), kit);
            EntityDamageEvent hit = new EntityDamageEvent(npc, EntityDamageEvent.DamageCause.ENTITY_ATTACK, 5);
            EntityCombustEvent burn = new EntityCombustEvent(npc);
            server.getPluginManager().callEvent(hit);
            server.getPluginManager().callEvent(burn);
            // Damage and fire events aimed at an NPC are both cancelled.
            assertTrue(hit.isCancelled() && burn.isCancelled(), kit);
        }
        assertTrue(server.getErrors().isEmpty());
    }

    @Test
    @Order(2)
    void disable() {
        // 28 entities stand in the world before the plugin is disabled.
        assertEquals(28, StandInServer.world.getEntities().size());
        server.getPluginManager().disablePlugin(StandInServer.plugin);
        // Every NPC and its name hologram are gone.
        assertTrue(StandInServer.world.getEntities().isEmpty());
        assertTrue(server.getErrors().isEmpty());
    }
}
