package custom.ssm;

import static custom.StandInServer.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The first seven kits: each ability item, used held, against a second player. Each kit has its
 * own x (15 apart, wider than any area of effect), users at z -20.5 facing +z.
 */
class KitAbilitiesATest {

    /** Joins a player at (x, -20.5) who picks the kit at its NPC. */
    private static Player pick(String name, double x, String kit) throws Exception {
        start();
        Player p = join(name, x, -20.5);
        p.rightClickEntity(npc(kit));
        return p;
    }

    /** Arrows in the world shot by p; none may be picked up. */
    private static int arrows(Player p) {
        int n = 0;
        for (Entity e : world.getEntities()) {
            if (e instanceof Arrow && ((Arrow) e).getShooter() == p) {
                assertEquals(Arrow.PickupStatus.DISALLOWED, ((Arrow) e).getPickupStatus());
                n++;
            }
        }
        return n;
    }

    private static void assertVelocity(double x, double y, double z, Entity e) {
        Vector v = e.getVelocity();
        assertArrayEquals(new double[] {x, y, z}, new double[] {v.getX(), v.getY(), v.getZ()}, 1e-6, e.getName());
    }

    private static int poison(Player p) {
        PotionEffect e = null;
        for (PotionEffect f : p.getActivePotionEffects()) if (f.getType() == PotionEffectType.POISON) e = f;
        return e == null ? -1 : e.getAmplifier();
    }

    @AfterEach
    void noErrors() {
        assertEquals("[]", server.getErrors().toString());
    }

    @Test
    void skeleton() throws Exception {
        Player a = pick("SkelA", -35.5, "skeleton");
        // Behind the user, out of the arrows' way.
        Player b = join("SkelB", -35.5, -23.5);
        use(a, "§a§lShotgun");
        use(a, "§a§lBone Explosion");
        use(a, "§a§lArrow Explosion");
        assertEquals(15.5, b.getHealth());
        assertVelocity(0, 0.5, -2, b);
        assertEquals(5 + 25, arrows(a));
        // Arrows still flying are removed 3 s after the volley.
        Thread.sleep(3000);
        server.tick();
        assertEquals(0, arrows(a));
    }

    @Test
    void zombie() throws Exception {
        Player a = pick("ZombA", -20.5, "zombie");
        Player b = join("ZombB", -19.5, -20.5);
        // Looking down: the flesh lands at the user's feet, next to b.
        a.teleport(new Location(world, -20.5, 65, -20.5, 0, 90));
        use(a, "§a§lPoison Bomb");
        assertEquals(7.5, b.getHealth());
        assertVelocity(4, 0.5, 0, b);

        b.setHealth(20);
        use(a, "§a§lNecro Gun");
        server.tick();
        // The flesh hurts once its 10 ticks of life are over.
        Thread.sleep(550);
        server.tick(2);
        assertEquals(18, b.getHealth());
        assertEquals(5, poison(b));

        b.setHealth(20);
        use(a, "§a§lPoison Gun");
        server.tick(2);
        assertTrue(b.getHealth() < 20);
        assertEquals(2, poison(b));
    }

    @Test
    void spider() throws Exception {
        Player a = pick("SpidA", -5.5, "spider");
        use(a, "§a§lSpider Trap");
        Item web = null;
        for (Entity e : world.getEntities()) {
            if (e instanceof Item && ((Item) e).getItemStack().getType() == Material.WEB) web = (Item) e;
        }
        server.tick(10);
        // The thrown web lives 15 ticks, then a web block stands where it lay.
        Thread.sleep(800);
        server.tick(2);
        assertEquals(Material.WEB, web.getLocation().getBlock().getType());

        use(a, "§a§lSpider Gun");
        assertEquals(3, arrows(a));
        // 3 s on, the arrows are gone and the block is put back.
        Thread.sleep(3000);
        server.tick();
        assertEquals(0, arrows(a));
        assertEquals(Material.AIR, web.getLocation().getBlock().getType());
    }

    @Test
    void witch() throws Exception {
        Player a = pick("WitchA", 9.5, "witch");
        Player b = join("WitchB", 9.5, -17.5);
        use(a, "§a§lMagic Missile");
        server.tick(2);
        assertEquals(16.5, b.getHealth());
        assertEquals(0.45, b.getVelocity().getY(), 1e-9);
        assertTrue(b.getVelocity().getZ() > 0);

        // b faces the user, yet is thrown along the user's look
        b.teleport(new Location(world, 9.5, 65, -17.5, 180, 0));
        use(a, "§a§lMagic Teleport");
        server.tick();
        assertEquals(11.5, b.getHealth());
        assertVelocity(0, 0, 2.5, b);
        assertVelocity(0, 0, 2.5, a);

        // Each potion that bursts by b is instant harm: 12 damage.
        b.setHealth(20);
        use(a, "§a§lDead Spell");
        server.tick(2);
        assertTrue(b.getHealth() <= 8);
    }

    @Test
    void wolf() throws Exception {
        Player a = pick("WolfA", 24.5, "wolf");
        Player b = join("WolfB", 24.5, -17.5);
        use(a, "§a§lWolf Heart");
        assertVelocity(0, 0.1, 3, a);
        assertTrue(a.hasPotionEffect(PotionEffectType.INCREASE_DAMAGE));
        assertTrue(a.hasPotionEffect(PotionEffectType.JUMP));
        assertTrue(a.hasPotionEffect(PotionEffectType.SPEED));
        assertEquals(20, b.getHealth());

        a.setVelocity(new Vector());
        use(a, "§a§lWolf Explosion");
        assertVelocity(0, 0.1, 3, a);
        assertEquals(13, b.getHealth());
        assertVelocity(0, 0.1, 3, b);
    }

    @Test
    void slime() throws Exception {
        Player a = pick("SlimeA", 39.5, "slime");
        Player b = join("SlimeB", 39.5, -17.5);
        use(a, "§a§lSlime Aura");
        assertEquals(13, b.getHealth());
        assertVelocity(0, 2, 1, b);
        assertVelocity(0, 0, 0, a);

        use(a, "§a§lSuper Jump");
        assertEquals(6, b.getHealth());
        assertVelocity(0, 0.5, 2, b);
        assertVelocity(0, 2, 1, a);
    }

    @Test
    void snowman() throws Exception {
        Player a = pick("SnowA", 54.5, "snowman");
        // Where the snow bomb lands.
        Player b = join("SnowB", 54.5, -14.5);
        // The XP bar fills while the kit is held; a missile spends 0.05 of it.
        server.tick(20);
        float exp = a.getExp();
        use(a, "§a§lSnow Missile");
        assertEquals(exp - 0.05, a.getExp(), 1e-6);
        server.tick(4);
        assertEquals(19, b.getHealth());
        assertEquals(0.75, b.getVelocity().getY(), 1e-9);
        assertTrue(b.getVelocity().getZ() > 0);

        use(a, "§a§lSnow Bomb");
        server.tick(8);
        assertEquals(4, b.getHealth());
    }
}
