/*
 * Spawns stationary NPCs: a silent, invulnerable mob with no AI that is not removed when far away,
 * carrying the click callback as "npcdata" metadata, with an invisible small armor stand riding it
 * to show the name. While spawning runs, a flag is raised that canOverwriteWG reports, and both
 * entities go into npcList so removeAllNpcs removes them together.
 */
package custom.api.features;

import custom.api.secondary.CustomNpc;
import custom.api.secondary.NpcClick;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.Slime;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;

public class UtilNPC {

    // NPC list
    public static List<CustomNpc> npcList = new ArrayList<>();

    // Set while an NPC is being spawned
    private static boolean spawningNpc = false;

    // Whether WorldGuard spawn rules may be overridden right now
    public static boolean canOverwriteWG() {
        return spawningNpc;
    }

    // Create NPC
    public static void createNPC(JavaPlugin plugin, String world, Location loc, EntityType type, String name, NpcClick callback) {

        // The flag is set before the first spawnEntity and cleared after both entities exist, so
        // checks that run during either spawn see true.
        spawningNpc = true;

        // Creating mob
        Entity mob = Bukkit.getWorld(world).spawnEntity(loc, type);

        // Creating hologram
        ArmorStand hologram = (ArmorStand) Bukkit.getWorld(world).spawnEntity(loc, EntityType.ARMOR_STAND);
        hologram.setCustomName(name);
        hologram.setCustomNameVisible(true);
        hologram.setGravity(false);
        hologram.setVisible(false);
        hologram.setSmall(true);

        // Setting data
        mob.setMetadata("npcdata", new FixedMetadataValue(plugin, callback));
        ((LivingEntity)mob).setRemoveWhenFarAway(false);
        ((LivingEntity)mob).setAI(false);
        mob.setInvulnerable(true);
        mob.setPassenger(hologram);
        mob.setSilent(true);

        // Setting size for slime & cube | Type safe
        if(type.equals(EntityType.SLIME)) {
            // Slimes and magma cubes get size 2; other types keep the size they spawned with.
            Slime slime = (Slime) mob;
            slime.setSize(2);
        }else if(type.equals(EntityType.MAGMA_CUBE)) {
            MagmaCube magmaCube = (MagmaCube) mob;
            magmaCube.setSize(2);
        }

        spawningNpc = false;

        // The hologram and the mob are listed as two separate entries.
        UtilNPC.npcList.add(new CustomNpc(hologram, loc));
        UtilNPC.npcList.add(new CustomNpc(mob, loc));
    }

    // Kill all NPC
    public static void removeAllNpcs() {
        for(CustomNpc npc : npcList) {
            npc.npc.remove();
        }
        npcList.clear();
    }

}
