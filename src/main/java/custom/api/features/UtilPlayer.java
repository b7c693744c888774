package custom.api.features;

import custom.api.Storage;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class UtilPlayer {

    // Clear player inventory
    public static void clearInventory(Player p) {
        p.getInventory().clear();
    }

    // Push player with looking direction
    public static void pushPlayer(Player p, double power, double customY) {

        // A customY of 0 keeps the direction's own vertical part. An explicit zero Y cannot be
        // requested.
        if(customY != 0) {
            p.setVelocity(p.getEyeLocation().getDirection().multiply(power).setY(customY));
        } else {
            p.setVelocity(p.getEyeLocation().getDirection().multiply(power));
        }

    }

    // Push player | Knockback
    public static void knockback(Player p, Location attacker, double power, double customY) {

        if(customY != 0) {
            // The push direction runs from the attacker to the player. If both are at the same
            // point, the direction is NaN.
            p.setVelocity(UtilMath.getDirection(attacker, p.getLocation()).multiply(power).setY(customY));
        } else {
            p.setVelocity(UtilMath.getDirection(attacker, p.getLocation()).multiply(power));
        }

    }

    // Get nearby players by X, Y, Z
    public static List<Player> getNearbyPlayers(Location loc, double x, double y, double z) {
        List<Player> foundList = new ArrayList<>();

        // Checking every player online on server
        for(Player t : Bukkit.getOnlinePlayers()) {
            Location locA = t.getLocation();
            // Inclusive box with half-widths x, y and z around loc, in loc's world.
            if (locA.getWorld().equals(loc.getWorld()) && locA.getX() - loc.getX() <= x && locA.getX() - loc.getX() >= -x && locA.getY() - loc.getY() <= y && locA.getY() - loc.getY() >= -y && locA.getZ() - loc.getZ() <= z && locA.getZ() - loc.getZ() >= -z) {
                foundList.add(t);
            }

        }

        return foundList;
    }

    // Respawn player after ghost time, pushing him back first
    public static void respawnPlayer(Player p, Location spawn, int ghostTimeTicks, boolean isFullyDied) {

        toGhost(p);
        p.setFireTicks(0);
        // The player is healed before being sent back to spawn.
        p.setHealth(p.getMaxHealth());

        if(ghostTimeTicks > 0) {
            // A power of -2 pushes the player away from where they look, and 1.3 lifts them. This
            // happens only when there is a ghost delay.
            UtilPlayer.pushPlayer(p, -2, 1.3);
        }

        BukkitRunnable task = new BukkitRunnable() {
            public void run() {
                p.teleport(spawn);

                if(!isFullyDied) {
                    toSurvival(p);
                }
            }
        };
        // The teleport runs after ghostTimeTicks. If isFullyDied is true, the player stays a
        // spectator.
        task.runTaskLater(Storage.plugin, ghostTimeTicks);

    }

    // Convert player to Spectator (Ghost) mode
    public static void toGhost(Player p) {
        p.setGameMode(GameMode.SPECTATOR);
    }

    // Convert player to survival mode
    public static void toSurvival(Player p) {
        p.setGameMode(GameMode.SURVIVAL);
    }

    // Convert player to creative mode
    public static void toCreative(Player p) {
        p.setGameMode(GameMode.CREATIVE);
    }

}
