package custom.ssm;

import static custom.StandInServer.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Seen;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.WitherSkull;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Each ability item of the blaze, enderman, guardian, squid, magmacube, wither and
 * skeleton horse kits, used by a player facing +z at z -30.5, each kit at its own x.
 */
class KitAbilitiesBTest {

    /** The player who picked this kit at its NPC. */
    static Player user(String kit, double x) throws Exception {
        start();
        Player p = join(kit + "User", x, -30.5);
        p.rightClickEntity(npc(kit));
        return p;
    }

    /** A fresh player 3 blocks in front of the user. */
    static Player target(Player user, String name) {
        return join(name, user.getLocation().getX(), -27.5);
    }

    @AfterEach
    void noErrors() {
        assertEquals("[]", server.getErrors().toString());
    }

    @Test
    void blaze() throws Exception {
        Player a = user("blaze", -34.5);
        // Firefly: near players burn and are hurt each tick, the user is pushed forward
        Player b = target(a, "BlazeT1");
        use(a, "§a§lFirefly");
        server.tick();
        assertEquals(16, b.getHealth());
        assertTrue(b.getFireTicks() > 0);
        assertEquals(2, a.getVelocity().getZ(), 1e-9);
        // Fire Blaster: spends the refilled bar on powder that sets near players burning
        server.tick(40);
        Player c = target(a, "BlazeT2");
        float ammo = a.getExp();
        use(a, "§a§lFire Blaster");
        server.tick(5);
        assertTrue(a.getExp() < ammo);
        assertTrue(c.getFireTicks() > 0);
        assertEquals(20, c.getHealth());
    }

    @Test
    void enderman() throws Exception {
        Player a = user("enderman", -19.5);
        // Ender Blaster: where the pearl lands, near players are blinded and hurt
        Player b = target(a, "EnderT1"), beside = join("EnderBeside", -21.5, -32.5);
        use(a, "§a§lEnder Blaster");
        server.tick(3);
        assertEquals(14, b.getHealth());
        assertTrue(b.hasPotionEffect(PotionEffectType.BLINDNESS));
        assertEquals(20, beside.getHealth());
        // Ender Bomb: near players are hurt, blinded and knocked away
        Player c = target(a, "EnderT2");
        use(a, "§a§lEnder Bomb");
        assertEquals(17, c.getHealth());
        assertTrue(c.hasPotionEffect(PotionEffectType.BLINDNESS));
        assertEquals(4, c.getVelocity().getZ(), 1e-9);
        // Teleport: the user jumps 2 blocks a tick, blinding and hurting players near
        Player d = target(a, "EnderT3");
        use(a, "§a§lTeleport");
        server.tick();
        assertEquals(-28.5, a.getLocation().getZ(), 1e-9);
        assertEquals(19.5, d.getHealth());
        assertTrue(d.hasPotionEffect(PotionEffectType.BLINDNESS));
        // a grass block ends the dash
        world.getBlockAt(-20, 65, -27).setType(Material.GRASS);
        server.tick();
        assertEquals(-28.5, a.getLocation().getZ(), 1e-9);
    }

    @Test
    void guardian() throws Exception {
        Player a = user("guardian", -4.5);
        // Guardian Laser: players along the beam are hurt and knocked away
        Player b = target(a, "GuardT1");
        use(a, "§a§lGuardian Laser");
        assertTrue(b.getHealth() < 20);
        assertEquals(2, b.getVelocity().getZ(), 1e-9);
        assertEquals(0.15, b.getVelocity().getY(), 1e-9);
        // Guardian Push: near players are hurt and knocked away, the user thrown forward
        Player c = target(a, "GuardT2");
        use(a, "§a§lGuardian Push");
        assertEquals(13, c.getHealth());
        assertEquals(0.5, c.getVelocity().getY(), 1e-9);
        assertEquals(6, a.getVelocity().getZ(), 1e-9);
    }

    @Test
    void squid() throws Exception {
        Player a = user("squid", 10.5);
        // Ink Blaster: the ink items hurt the players they pass
        Player b = target(a, "SquidT1");
        use(a, "§a§lInk Blaster");
        server.tick(5);
        assertTrue(b.getHealth() < 20);
        // Water Bomb: the landed bomb flashes its block as wool, puts it back and blasts
        Player c = target(a, "SquidT2");
        use(a, "§a§lWater Bomb");
        server.tick(10);
        Block mine = null;
        for (int z = -30; z < -15; z++) {
            if (world.getBlockAt(10, 65, z).getType() == Material.WOOL) mine = world.getBlockAt(10, 65, z);
        }
        assertNotNull(mine);
        server.tick(40);
        assertEquals(Material.AIR, mine.getType());
        assertEquals(7, c.getHealth());
        assertEquals(0.5, c.getVelocity().getY(), 1e-9);
        assertTrue(c.getVelocity().getZ() < 0);
    }

    @Test
    void magmacube() throws Exception {
        Player a = user("magmacube", 25.5);
        // Fire Missile: the fireball bursts where it hits, hurting and throwing near players
        Player b = target(a, "MagmaT1");
        use(a, "§a§lFire Missile");
        server.tick(3);
        assertEquals(5, b.getHealth());
        assertEquals(0.75, b.getVelocity().getY(), 1e-9);
        // Flame Laser: a ring a block further each tick burns, hurts and knocks away players near
        Player c = target(a, "MagmaT2");
        int seen = server.getSeen().size();
        use(a, "§a§lFlame Laser");
        server.tick(3);
        assertTrue(c.getHealth() < 20);
        assertTrue(c.getFireTicks() > 0);
        assertEquals(0.15, c.getVelocity().getY(), 1e-9);
        server.tick(40);
        // its points lie across the look (+z), at the radius shrinking by 0.7 / 31 a block
        Location eye = a.getEyeLocation();
        int points = 0;
        for (Seen s : server.getSeen().subList(seen, server.getSeen().size())) {
            if (s.what.equals("FLAME")) {
                double along = s.where.getZ() - eye.getZ();
                assertEquals(Math.rint(along), along, 1e-6);
                assertEquals(0.7 * (1 - along / 31), Math.hypot(s.where.getX() - eye.getX(), s.where.getY() - eye.getY()), 1e-6);
                points++;
            }
        }
        assertTrue(points > 30);
        // Flame Dash: near players burn and are hurt each tick, the user is pushed forward
        Player d = target(a, "MagmaT3");
        use(a, "§a§lFlame Dash");
        server.tick();
        assertEquals(16, d.getHealth());
        assertTrue(d.getFireTicks() > 0);
        assertEquals(2, a.getVelocity().getZ(), 1e-9);
    }

    @Test
    void wither() throws Exception {
        Player a = user("wither", 55.5);
        // Dead Beam: players along the beam are hurt and knocked away
        Player b = target(a, "WitherT1");
        use(a, "§a§lDead Beam");
        assertTrue(b.getHealth() < 20);
        assertEquals(0.05, b.getVelocity().getY(), 1e-9);
        // Wither Head: each of the 25 live skulls withers and hurts players near it
        Player c = target(a, "WitherT2");
        c.setMaxHealth(400);
        c.setHealth(400);
        use(a, "§a§lWither Head");
        server.tick();
        assertEquals(200, c.getHealth());
        assertTrue(c.hasPotionEffect(PotionEffectType.WITHER));
        for (Entity e : world.getEntities()) {
            if (e instanceof WitherSkull) e.remove();
        }
        // Push Back: the user is thrown backwards
        use(a, "§a§lPush Back");
        assertEquals(-4, a.getVelocity().getZ(), 1e-9);
    }

    @Test
    void horse() throws Exception {
        Player a = user("horse", 40.5);
        // Bone Rush: the user rushes forward, dragging along and hurting players near
        Player b = target(a, "HorseT1");
        use(a, "§a§lBone Rush");
        server.tick();
        assertEquals(1.5, a.getVelocity().getZ(), 1e-9);
        assertEquals(0.75, b.getVelocity().getZ(), 1e-9);
        assertEquals(17.5, b.getHealth());
        // Horse Kick: the user is slowed, near players hurt and knocked away
        server.tick(25);
        Player c = target(a, "HorseT2");
        use(a, "§a§lHorse Kick");
        assertTrue(a.hasPotionEffect(PotionEffectType.SLOW));
        assertEquals(13, c.getHealth());
        assertEquals(0.1, c.getVelocity().getY(), 1e-9);
        assertTrue(c.getVelocity().getZ() > 0);
    }
}
