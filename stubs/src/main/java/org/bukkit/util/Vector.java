// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.util;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * A mutable three-component vector whose arithmetic methods change this instance and return it for
 * chaining, so callers clone first to keep the original, while equals accepts coordinates
 * differing by under 1e-6.
 */
public class Vector implements Cloneable {
    private double x, y, z;

    public Vector() {}
    public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vector setX(double v) { x = v; return this; }
    public Vector setY(double v) { y = v; return this; }
    public Vector setZ(double v) { z = v; return this; }
    public Vector add(Vector v) { x += v.x; y += v.y; z += v.z; return this; }
    public Vector subtract(Vector v) { x -= v.x; y -= v.y; z -= v.z; return this; }
    public Vector multiply(Vector v) { x *= v.x; y *= v.y; z *= v.z; return this; }
    public Vector multiply(int m) { return multiply((double) m); }
    public Vector multiply(double m) { x *= m; y *= m; z *= m; return this; }
    public double length() { return Math.sqrt(lengthSquared()); }
    public double lengthSquared() { return x * x + y * y + z * z; }
    public double distance(Vector o) { return o.clone().subtract(this).length(); }
    public Vector normalize() { return multiply(1 / length()); }
    public Vector zero() { x = y = z = 0; return this; }
    public Location toLocation(World w) { return new Location(w, x, y, z); }
    @Override public Vector clone() { return new Vector(x, y, z); }

    @Override public boolean equals(Object obj) {
        if (!(obj instanceof Vector)) return false;
        Vector o = (Vector) obj;
        return Math.abs(x - o.x) < 1e-6 && Math.abs(y - o.y) < 1e-6 && Math.abs(z - o.z) < 1e-6;
    }

    @Override public int hashCode() { return java.util.Objects.hash(x, y, z); }
    @Override public String toString() { return x + "," + y + "," + z; }
}
