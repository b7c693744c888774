/*
 * Makes a player look like a slime, a blaze or, for any other type, an armor stand to every other
 * online player. It builds a server-side entity that is never added to the world and gives it the
 * player's entity id. Each other player is then sent a packet removing the player's entity and a
 * packet spawning the fake one, with the player's name shown above it. The disguised player still
 * sees themselves unchanged.
 */
package custom.api.features;

import net.minecraft.server.v1_12_R1.EntityArmorStand;
import net.minecraft.server.v1_12_R1.EntityBlaze;
import net.minecraft.server.v1_12_R1.EntityLiving;
import net.minecraft.server.v1_12_R1.EntitySlime;
import net.minecraft.server.v1_12_R1.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_12_R1.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_12_R1.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class UtilDisguise {


    public static void disguise(Player p, EntityType entityType){
        Location loc = p.getLocation();
        EntityLiving entity;

        WorldServer worldHandle = ((CraftWorld) loc.getWorld()).getHandle();

        // Only SLIME and BLAZE get their own mob; any other type, such as ZOMBIE, falls back to an
        // armor stand.
        switch(entityType){
            case SLIME:entity = new EntitySlime(worldHandle);
                break;
            case BLAZE: entity = new EntityBlaze(worldHandle);
                break;
            default:entity = new EntityArmorStand(worldHandle);
        }
        // Yaw and pitch are fixed at 0, so the fake faces the same way wherever the player is
        // looking.
        entity.setLocation(loc.getX(), loc.getY(), loc.getZ(), 0, 0);
        entity.setCustomName(p.getName());
        entity.setCustomNameVisible(true);

        // give the fake entity the player's entity id
        entity.h(((CraftPlayer)p).getHandle().getId());

        PacketPlayOutEntityDestroy destroyPacket = new PacketPlayOutEntityDestroy(((CraftPlayer)p).getHandle().getId());
        PacketPlayOutSpawnEntityLiving spawnPacket = new PacketPlayOutSpawnEntityLiving(entity);

        // The player is skipped, and anyone who joins afterwards receives neither packet.
        for (Player target: Bukkit.getOnlinePlayers()){
            if(p.equals(target)){
                continue;
            }
            ((CraftPlayer) target).getHandle().playerConnection.sendPacket(destroyPacket);
            ((CraftPlayer) target).getHandle().playerConnection.sendPacket(spawnPacket);
        }
    }


}
