/*
 * Drives the plugin through StandInServer. start() sets up a mob, a storm and night before
 * start-up. Each test then joins players, right-clicks kit NPCs looked up by name, uses items by
 * display name and advances server ticks. Results are read back from the "ssmkit" player metadata,
 * UtilItemStack.store, the world's entities and the server's record of what clients saw. The
 * server, the world, the region manager and those records are static and shared by all tests, so
 * tests use distinct player names and compare counts taken before and after an action.
 */
package custom.ssm;

import static org.junit.jupiter.api.Assertions.*;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;
import custom.StandInServer;
import custom.api.features.UtilItemStack;
import custom.api.features.UtilMeta;
import custom.api.features.events.TickEvent;
import custom.ssm.kits.SSMKit;
import java.io.File;
import java.util.List;
import java.util.stream.Collectors;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.*;

/** The plugin's start-up, kit pick, ability use, ammo, kept items and quit, on the stand-in server. */
class SourceTest {
    /**
     * Kit names in NPC order: index i here matches index i of the entity types in startUp and of
     * the tier letters in pickKit, so all three must be reordered together.
     */
    static final String[] KITS = "skeleton zombie spider witch wolf slime snowman blaze enderman guardian squid magmacube wither horse".split(" ");
    static final Server server = StandInServer.server;
    static final World world = StandInServer.world;
    /**
     * Spawned before start-up so startUp can check that start-up killed it.
     */
    static Entity mob;

    @BeforeAll
    static void start() throws Exception {
        // What start-up must clear: a mob, a storm and night.
        mob = world.spawnEntity(new Location(world, 0, 65, -30), EntityType.ZOMBIE);
        world.setStorm(true);
        world.setTime(18000);
        StandInServer.start();
    }

    @AfterEach
    void noErrors() {
        // Server.tick catches and logs any exception a plugin task throws, so this check is what
        // fails a test on such an error; nothing here clears the list, so one logged error also
        // fails every later test.
        assertTrue(server.getErrors().isEmpty());
    }

    static String kit(Player p) {
        // Null when the player has never picked a kit or the metadata was removed, as on quit.
        return UtilMeta.getPlayerMeta(p, "ssmkit") == null ? null : ((SSMKit) UtilMeta.getPlayerMeta(p, "ssmkit").value()).getKitName();
    }

    static String last(Player p) {
        // Throws when the player has no messages yet, so call it only after something was sent.
        return p.getMessages().get(p.getMessages().size() - 1);
    }

    static long seen(String what) {
        // Counts everything shown since the run began, so callers compare a count taken before an
        // action with one taken after it.
        return server.getSeen().stream().filter(s -> s.what.equals(what)).count();
    }

    static long potions(Player p) {
        // Potions still in the world that this player threw; one Magic Missile use adds one.
        return world.getEntities().stream().filter(e -> e instanceof ThrownPotion && ((ThrownPotion) e).getShooter() == p).count();
    }

    @Test
    void startUp() {
        assertTrue(new File(StandInServer.plugin.getDataFolder(), "config.yml").isFile());
        assertTrue(mob.isDead());
        int[] ticks = {0};
        server.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void on(TickEvent e) { ticks[0]++; }
        }, StandInServer.plugin);
        // Set again after start-up, so the checks below show that ticking undoes them, not just
        // start-up.
        world.setStorm(true);
        world.setTime(18000);
        server.tick(120);
        // Exactly one TickEvent per server tick: 120 ticks give 120 events.
        assertEquals(120, ticks[0]);
        assertEquals(1000, world.getTime());
        assertFalse(world.hasStorm());
        String types = "SKELETON ZOMBIE SPIDER WITCH WOLF SLIME SNOWMAN BLAZE ENDERMAN GUARDIAN SQUID MAGMA_CUBE WITHER_SKELETON SKELETON_HORSE";
        // Only the 14 kit NPCs carry "npcdata", so players joined in other tests don't count.
        assertEquals(14, world.getEntities().stream().filter(e -> e.hasMetadata("npcdata")).count());
        for (int i = 0; i < 14; i++) {
            LivingEntity npc = (LivingEntity) StandInServer.npc(KITS[i]);
            // Three kit names differ from their types: magmacube is MAGMA_CUBE, wither is
            // WITHER_SKELETON and horse is SKELETON_HORSE.
            assertEquals(types.split(" ")[i], npc.getType().name());
            assertEquals(65, npc.getLocation().getY());
            assertFalse(npc.hasAI());
            assertTrue(npc.isSilent());
            // The NPC's label is an armor stand riding it, with a hidden body and a visible custom
            // name.
            ArmorStand name = (ArmorStand) npc.getPassenger();
            assertFalse(name.isVisible());
            assertTrue(name.isCustomNameVisible() && name.getCustomName().contains("Набор"));
        }
    }

    @Test
    void pickKit() {
        // Each NPC refuses a player lacking its tier ("" grants none) and gives its kit with it.
        String tiers = "sssmssmhhhmhhh";
        for (String tier : new String[] {"", "small", "medium", "high"}) {
            Player p = server.joinPlayer("Tier" + tier, new Location(world, 0.5, 65, -20));
            if (!tier.isEmpty()) p.grantPermission("ssk.kit." + tier);
            for (int i = 0; i < 14; i++) {
                String before = kit(p);
                p.rightClickEntity(StandInServer.npc(KITS[i]));
                // Only an exact tier match is allowed, so a player with only high is refused every
                // small and medium kit.
                boolean allowed = !tier.isEmpty() && tier.charAt(0) == tiers.charAt(i);
                // A refused click keeps whatever kit the player already had.
                assertEquals(allowed ? KITS[i] : before, kit(p), KITS[i] + " " + tier);
                if (!allowed) assertEquals("§cУ вас нет прав на этот набор", last(p));
            }
            // Only players who got at least one kit have an entry in the item store.
            assertEquals(!tier.isEmpty(), UtilItemStack.store.containsKey(p));
        }
        Player p = StandInServer.join("Picker", 3.5, -20.5);
        p.rightClickEntity(StandInServer.npc("blaze"));
        server.tick(10);
        // After 10 ticks the blaze kit's experience bar has started refilling.
        assertTrue(p.getExp() > 0);
        // Index of the next message, so the announcement after the switch is read by its position.
        int sent = p.getMessages().size();
        p.rightClickEntity(StandInServer.npc("witch"));
        // The blaze kit is destroyed: its ammo is gone and refills no more.
        server.tick(10);
        assertEquals(0, p.getExp());
        assertEquals("§a    Набор - §fВедьма", p.getMessages().get(sent));
        assertEquals("witch", kit(p));
        String[] items = {"§a§lMagic Missile", "§a§lDead Spell", "§a§lMagic Teleport"};
        // Exactly three entries: the blaze items left the store when the witch kit replaced that
        // kit.
        assertEquals(3, UtilItemStack.store.get(p).size());
        for (int i = 0; i < 3; i++) {
            assertEquals(items[i], p.getInventory().getItem(i).getItemMeta().getDisplayName());
            assertTrue(UtilItemStack.store.get(p).containsKey(p.getInventory().getItem(i)));
        }
        assertNull(p.getInventory().getItem(3));
        // Calling getItemMeta on each piece also requires all four armor slots to be filled.
        for (ItemStack s : p.getInventory().getArmorContents()) assertTrue(s.getItemMeta().isUnbreakable());
    }

    @Test
    void useAbility() {
        Player p = StandInServer.join("User", 6.5, -20.5);
        p.rightClickEntity(StandInServer.npc("witch"));
        // Cloned before the kit changes, so slot 8 later gets a copy of the old witch item.
        ItemStack missile = p.getInventory().getItem(0).clone();
        StandInServer.use(p, "§a§lMagic Missile");
        assertEquals(1, potions(p));
        // A second use within the 3 s cooldown is refused with the time left.
        StandInServer.use(p, "§a§lMagic Missile");
        assertEquals(1, potions(p));
        // No ticks have passed since the first use, so the full 3 seconds are reported.
        assertTrue(last(p).contains("Вы сможете использовать '§a§lMagic Missile§a' через 3 секунды"), last(p));
        // An item of the kit the player no longer has does nothing.
        p.rightClickEntity(StandInServer.npc("zombie"));
        p.getInventory().setItem(8, missile);
        int sent = p.getMessages().size();
        StandInServer.use(p, "§a§lMagic Missile");
        assertEquals(1, potions(p));
        // Not even a refusal message is sent for the stale item.
        assertEquals(sent, p.getMessages().size());
        // In the lobby region abilities are blocked.
        String lobby = StandInServer.plugin.getConfig().getString("lobby");
        // The region stays for later tests; contains takes x 40 up to 51 and z -30 up to -19,
        // which holds InLobby at x 45.5, z -25.5 but none of the other tests' players, who stand
        // at x 18.5 or less.
        WorldGuardPlugin.inst().getRegionManager(world).addRegion(new ProtectedCuboidRegion(lobby, new BlockVector(40, 60, -30), new BlockVector(50, 70, -20)));
        Player q = StandInServer.join("InLobby", 45.5, -25.5);
        q.rightClickEntity(StandInServer.npc("witch"));
        StandInServer.use(q, "§a§lMagic Missile");
        assertEquals("§cВы не можете использовать супер способности тут", last(q));
        assertEquals(0, potions(q));
    }

    @Test
    void ammo() {
        // Each case gives the kit, its ability item name and the sound whose count shows that a
        // shot fired.
        String[][] cases = {{"blaze", "§a§lFire Blaster", "ENTITY_GHAST_SHOOT"}, {"snowman", "§a§lSnow Missile", "BLOCK_DISPENSER_DISPENSE"}};
        for (String[] c : cases) {
            Player p = StandInServer.join("Ammo" + c[0], 9.5, -20.5);
            p.rightClickEntity(StandInServer.npc(c[0]));
            long shots = seen(c[2]);
            // With an empty bar nothing fires; the bar refills one step a tick.
            StandInServer.use(p, c[1]);
            server.tick();
            assertEquals(shots, seen(c[2]), c[0]);
            // The bar starts empty, and one tick adds 0.005.
            assertEquals(0.005, p.getExp(), 1e-6);
            p.setExp(0.5f);
            StandInServer.use(p, c[1]);
            server.tick();
            assertEquals(shots + 1, seen(c[2]), c[0]);
            // 0.5 minus 0.05 for the shot plus 0.005 from the tick gives 0.455; the delta allows
            // for float rounding.
            assertEquals(0.455, p.getExp(), 1e-6);
        }
    }

    @Test
    void keepKitItems() {
        Player p = StandInServer.join("Keeper", 12.5, -20.5);
        p.rightClickEntity(StandInServer.npc("wolf"));
        // The drop of the held kit item is cancelled, so the item stays in slot 0.
        assertTrue(p.dropHeldItem().isCancelled());
        assertEquals("§a§lWolf Heart", p.getInventory().getItem(0).getItemMeta().getDisplayName());
        p.getInventory().setItem(5, new ItemStack(Material.DIRT));
        // Zero health kills the player, and the drops land as Item entities near the body.
        p.setHealth(0);
        // Only what is not a kit ability drops.
        List<Material> drops = world.getNearbyEntities(p.getLocation(), 2, 2, 2).stream().filter(e -> e instanceof Item)
                .map(e -> ((Item) e).getItemStack().getType()).collect(Collectors.toList());
        assertTrue(drops.contains(Material.DIRT));
        assertFalse(drops.contains(Material.IRON_SWORD) || drops.contains(Material.IRON_AXE));
    }

    @Test
    void quit() {
        Player p = StandInServer.join("Quitter", 18.5, -20.5);
        p.rightClickEntity(StandInServer.npc("snowman"));
        // Half a bar is enough to fire, as the ammo test shows.
        p.setExp(0.5f);
        // BALL firework bursts so far; the count after the quit must not exceed it.
        long bursts = seen("BALL");
        StandInServer.use(p, "§a§lSnow Missile");
        server.quitPlayer(p);
        server.tick(20);
        // The kit is gone: its missile in flight bursts no more and the bar is emptied for good.
        assertEquals(bursts, seen("BALL"));
        assertEquals(0, p.getExp());
        // On quit both metadata keys and the item-store entry are removed.
        assertNull(UtilMeta.getPlayerMeta(p, "ssmkit"));
        assertNull(UtilMeta.getPlayerMeta(p, "kit"));
        assertFalse(UtilItemStack.store.containsKey(p));
    }
}
