package custom.api.features;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class UtilMath {

    // Random between x & y
    public static double getRandom(double min, double max) {
        // Returns a value in [min, max). If min > max, the range is reversed instead.
        return min + (Math.random() * (max - min));
    }

    // Get Vector direction
    public static Vector getDirection(Location a, Location b) {
        // b is copied, so the caller's location is left unchanged. Identical points give a zero
        // vector, and normalizing it yields NaN.
        return b.clone().subtract(a).toVector().normalize();
    }

    // Get list of locations between two points with offset
    public static List<Location> buildLocationsFromPointToPoint(World world, Location from, Location to, double distance) {
        List<Location> list = new ArrayList<>();

        // For using min & max coordinates in future
        double aX = Math.min(from.getX(), to.getX());
        double aY = Math.min(from.getY(), to.getY());
        double aZ = Math.min(from.getZ(), to.getZ());

        double bX = Math.max(from.getX(), to.getX());
        double bY = Math.max(from.getY(), to.getY());
        double bZ = Math.max(from.getZ(), to.getZ());

        // Creating list of locations
        for(double x = aX; x <= bX; x += distance) {
            for(double y = aY; y <= bY; y += distance) {
                for(double z = aZ; z <= bZ; z += distance) {
                    list.add(new Location(world, x, y, z));
                }
            }
        }

        return list;

    }

    // Convert minutes to seconds
    public static int minutesToSeconds(int minutes) {
        return minutes * 60;
    }

    // Convert hours to seconds
    public static int hoursToSeconds(int hours) {
        return hours * 60 * 60;
    }

}
