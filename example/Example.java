// Example run on the server stand-in (stubs/): loads the built plugin jar, picks a kit, uses its abilities.
import java.io.File;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Example {

    public static void main(String[] args) {
        // The kit name, "zombie" unless the first argument gives one, is the prefix of the config
        // keys kit.x and kit.z used below to find that kit's NPC.
        String kit = args.length > 0 ? args[0] : "zombie";
        Server server = Bukkit.getServer();
        World world = Bukkit.getWorld("world");
        // Lays a stone floor at y 64, 81 blocks along x (-20 to 60) by 41 along z (-20 to 20), so
        // the players joined at y 65 stand on it.
        for (int x = -20; x <= 60; x++) {
            for (int z = -20; z <= 20; z++) {
                world.getBlockAt(x, 64, z).setType(Material.STONE);
            }
        }
        // The jar path is relative to the working directory; the cast to JavaPlugin gives access
        // to getConfig().
        JavaPlugin plugin = (JavaPlugin) server.loadPlugin(new File("target/ssm-1.0.jar"));
        server.getPluginManager().enablePlugin(plugin);

        // The second player stands 3 blocks in front of the first, who faces +z.
        Player first = server.joinPlayer("First", new Location(world, 0.5, 65, -10.5, 0, 0));
        // Yaw 180 faces -z, so the second player looks back at the first.
        Player second = server.joinPlayer("Second", new Location(world, 0.5, 65, -7.5, 180, 0));
        for (Player p : Arrays.asList(first, second)) {
            p.grantPermission("ssk.kit.small");
            p.grantPermission("ssk.kit.medium");
            p.grantPermission("ssk.kit.high");
        }

        // The kit's NPC stands at its config position.
        for (Entity e : world.getEntities()) {
            // Exact double comparison: only an NPC whose x and z equal the configured values is
            // clicked. With a missing key, getDouble returns 0.0.
            if (e.hasMetadata("npcdata") && e.getLocation().getX() == plugin.getConfig().getDouble(kit + ".x")
                    && e.getLocation().getZ() == plugin.getConfig().getDouble(kit + ".z")) {
                first.rightClickEntity(e);
            }
        }
        server.tick(200);
        // Walks the nine hotbar slots and uses only items with a display name, selecting each,
        // right-clicking into air and waiting 5 ticks before the next.
        for (int slot = 0; slot < 9; slot++) {
            ItemStack item = first.getInventory().getItem(slot);
            if (item != null && item.getItemMeta().getDisplayName() != null) {
                first.getInventory().setHeldItemSlot(slot);
                first.rightClickAir();
                server.tick(5);
            }
        }
        // Leaves 100 ticks for effects that run over time, such as the 12-tick flame dash, before
        // the results are printed.
        server.tick(100);

        System.out.println("First's messages:");
        first.getMessages().forEach(m -> System.out.println("  " + m));
        System.out.println("First's inventory:");
        for (ItemStack item : first.getInventory().getContents()) {
            if (item != null) {
                System.out.println("  " + item.getType() + " " + item.getItemMeta().getDisplayName());
            }
        }
        System.out.println("Second's health: " + second.getHealth());
        System.out.println("Second's velocity: " + second.getVelocity());
        System.out.println("Second's fire ticks: " + second.getFireTicks());
        System.out.println("Second's potion effects: " + second.getActivePotionEffects());
        server.getPluginManager().disablePlugin(plugin);
    }
}
