package custom;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The tests' start: the server stand-in with "world" on a stone floor at y 64, and the plugin
 * loaded from plugin.yml on the class path and enabled, as a server does it.
 */
public final class StandInServer {

    public static final Server server = Bukkit.getServer();
    public static final World world = Bukkit.getWorld("world");
    public static JavaPlugin plugin;

    public static JavaPlugin start() throws Exception {
        if (plugin == null) {
            File folder = Files.createTempDirectory("plugins").toFile();
            server.setPluginsFolder(folder);
            for (int x = -40; x <= 60; x++) {
                for (int z = -40; z <= 40; z++) {
                    world.getBlockAt(x, 64, z).setType(Material.STONE);
                }
            }
            plugin = (JavaPlugin) server.loadPlugin(null);
            server.getPluginManager().enablePlugin(plugin);
        }
        return plugin;
    }

    /** Joins a player standing on the floor, facing +z, with every kit tier granted. */
    public static Player join(String name, double x, double z) {
        Player p = server.joinPlayer(name, new Location(world, x, 65, z, 0, 0));
        p.grantPermission("ssk.kit.small");
        p.grantPermission("ssk.kit.medium");
        p.grantPermission("ssk.kit.high");
        return p;
    }

    /** The kit NPC standing at the config position of this kit key. */
    public static Entity npc(String kit) {
        double x = plugin.getConfig().getDouble(kit + ".x");
        double z = plugin.getConfig().getDouble(kit + ".z");
        for (Entity e : world.getEntities()) {
            if (e.hasMetadata("npcdata") && e.getLocation().getX() == x && e.getLocation().getZ() == z) {
                return e;
            }
        }
        return null;
    }

    /** Holds the first inventory stack with this display name and right-clicks air. */
    public static void use(Player p, String itemName) {
        for (int slot = 0; slot < 9; slot++) {
            if (p.getInventory().getItem(slot) != null && itemName.equals(p.getInventory().getItem(slot).getItemMeta().getDisplayName())) {
                p.getInventory().setHeldItemSlot(slot);
                p.rightClickAir();
                return;
            }
        }
        throw new AssertionError(p.getName() + " holds no " + itemName);
    }
}
