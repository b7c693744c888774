package custom.api;

import static org.junit.jupiter.api.Assertions.*;

import custom.StandInServer;
import custom.api.features.*;
import custom.api.features.config.CustomConfig;
import custom.api.features.kit.GameKit;
import custom.api.features.menu.MenuItem;
import custom.api.features.menu.MenuRenderHandler;
import custom.api.features.playermeta.GameMeta;
import custom.api.secondary.SuperItem;

import java.util.*;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** GameAPI kits and meta, config spawn points, text and menus. */
class ToolsTest {

    /**
     * Used to look up config entries and to own the configs made here.
     */
    static JavaPlugin plugin;

    @BeforeAll
    static void start() throws Exception {
        plugin = StandInServer.start();
    }

    @AfterEach
    void noErrors() {
        // An exception the server caught during the test would otherwise pass unnoticed.
        assertTrue(StandInServer.server.getErrors().isEmpty());
    }

    // A super item noting who used it
    static UtilItemStack item(String name, Material type, List<String> used) {
        // The display name is passed both as given and in lower case, and each use adds an entry
        // of the form name:player.
        return new UtilItemStack(name, name.toLowerCase(), type, new SuperItem() {
            public void onUse(Player player) { used.add(name + ":" + player.getName()); }
            public void destructor() {}
        });
    }

    @Test
    void kitsAndMeta() {
        Player p = StandInServer.join("Kitty", 0.5, -10.5);
        List<String> used = new ArrayList<>();
        // The first kit holds a single super item.
        GameKit first = new GameKit("first", "First", new UtilItemStack[] {item("Axe", Material.IRON_AXE, used)});
        GameKit second = new GameKit("second", "Second", new UtilItemStack[] {
                item("Sword", Material.IRON_SWORD, used), new UtilItemStack(new ItemStack(Material.PAPER), null)});
        UtilKit.giveKit(p, first);
        // Giving a second kit replaces the first: the axe is taken back, and only the sword and
        // the paper stay in the inventory.
        UtilKit.giveKit(p, second);
        assertSame(second, UtilKit.getPlayerKit(p));
        // The kit is also recorded as the player's "kit" meta, under the kit's display name.
        assertEquals("Second", UtilMeta.getPlayerMeta(p, "kit").customName());
        // the first kit's super item is taken back; an item without callback is given, not stored
        List<Material> held = new ArrayList<>();
        for (ItemStack s : p.getInventory().getContents()) if (s != null) held.add(s.getType());
        assertEquals(Arrays.asList(Material.IRON_SWORD, Material.PAPER), held);
        // Only the sword counts, since the paper has no callback.
        assertEquals(1, UtilItemStack.store.get(p).size());
        // Using the sword by its display name runs its callback once.
        StandInServer.use(p, "Sword");
        assertEquals(Arrays.asList("Sword:Kitty"), used);

        UtilMeta.setPlayerMeta(p, "score", new GameMeta(3, "Score"));
        assertEquals(3, UtilMeta.getPlayerMeta(p, "score").value());
        // Setting another meta key leaves the kit in place.
        assertSame(second, UtilKit.getPlayerKit(p));
        // Removing a player's meta clears every key, the kit included.
        UtilMeta.removePlayerMeta(p);
        assertNull(UtilMeta.getPlayerMeta(p, "score"));
        assertNull(UtilMeta.getPlayerMeta(p, "kit"));
    }

    @Test
    void spawnPoints() {
        CustomConfig config = new CustomConfig(plugin, "tools-arena");
        // Coordinates are floored on each axis: 10.7 becomes 10 and -3.2 becomes -4, not -3.
        UtilConfig.addSpawnPoint(config, new Location(StandInServer.world, 10.7, 64, -3.2));
        UtilConfig.addSpawnPoint(config, new Location(StandInServer.world, -1, 70, 2));
        List<String> points = Arrays.asList("10 64 -4", "-1 70 2");
        assertEquals(points, UtilConfig.getSpawnPoints(config));
        // Adding points does not write the config file.
        assertFalse(config.getFile().exists());
        // The points survive a refresh and are also seen by a second config of the same name.
        config.refresh();
        assertEquals(points, UtilConfig.getSpawnPoints(config));
        assertEquals(points, UtilConfig.getSpawnPoints(new CustomConfig(plugin, "tools-arena")));
    }

    @Test
    void messages() {
        Player p = StandInServer.join("Texter", 3.5, -10.5);
        StandInServer.join("Reader", 6.5, -10.5);
        // %p% takes the player's name and %executor% the extra argument, and & starts a colour
        // code.
        plugin.getConfig().set("tools-hi", "&aHi %p%");
        plugin.getConfig().set("tools-kick", "%executor% kicked %p%");
        // Clear the messages from joining so that only the two below are checked.
        p.getMessages().clear();
        UtilMessage.sendMessage(plugin, p, "tools-hi");
        UtilMessage.sendMessageOther(plugin, p, "&cAdmin", "tools-kick");
        // Each message gets the fixed prefix, with & turned into §.
        assertEquals(Arrays.asList("§7[§6SSM§7] §f§aHi Texter", "§7[§6SSM§7] §f§cAdmin kicked Texter"), p.getMessages());
        // Formatting alone adds the prefix and colours but leaves placeholders as they are.
        assertEquals("§7[§6SSM§7] §f§aHi %p%", UtilMessage.formatMessage(plugin, "tools-hi"));
        // Broadcast text goes to every online player with no prefix.
        UtilMessage.broadcast("all");
        for (Player o : StandInServer.server.getOnlinePlayers()) {
            assertEquals("all", o.getMessages().get(o.getMessages().size() - 1));
        }
        // Every & is replaced, so a doubled && becomes §§.
        assertEquals("§aA§§b", UtilString.formatStr("&aA&&b"));
    }

    @Test
    void plurals() {
        String[] cases = {"минута", "минуты", "минут"}, prefixes = {"p1", "p2", "p5"};
        long[] numbers = {1, 2, 5, 11, 21, 22, 111};
        // Expected form for each number: 1 and 21 take the first form, 2 and 22 the second, and 5,
        // 11 and 111 the third, so the teens count as "many".
        int[] forms = {0, 1, 2, 2, 0, 1, 2};
        for (int i = 0; i < numbers.length; i++) {
            long n = numbers[i];
            String c = cases[forms[i]], pre = prefixes[forms[i]];
            assertEquals(c, UtilLang.choosePlural(n, cases[0], cases[1], cases[2]));
            // The merge variants put the number between the prefix and the word.
            assertEquals(n + " " + c, UtilLang.choosePluralMerge(n, cases[0], cases[1], cases[2]));
            assertEquals(pre + " " + c, UtilLang.choosePlural(n, prefixes[0], prefixes[1], prefixes[2], cases[0], cases[1], cases[2]));
            assertEquals(pre + " " + n + " " + c, UtilLang.choosePluralMerge(n, prefixes[0], prefixes[1], prefixes[2], cases[0], cases[1], cases[2]));
        }
    }

    @Test
    void menu() {
        Player p = StandInServer.join("Menus", 9.5, -10.5);
        Player other = StandInServer.join("NoMenu", 12.5, -10.5);
        List<String> clicks = new ArrayList<>();
        // Each menu item has a title, lore lines, a slot and a click action.
        MenuItem a = new MenuItem("A", new String[] {"first"}, 2, pl -> clicks.add("A:" + pl.getName()));
        MenuItem b = new MenuItem("B", new String[] {"second", "line"}, 12, pl -> clicks.add("B:" + pl.getName()));
        UtilMenu.showMenu(p, new MenuRenderHandler() {
            public List<MenuItem> getItems() { return Arrays.asList(a, b); }
            public int rowCount() { return 2; }
        });
        Inventory inv = p.getOpenInventory().getTopInventory();
        // Two rows of 9 slots make 18.
        assertEquals(18, inv.getSize());
        assertEquals("A", inv.getItem(2).getItemMeta().getDisplayName());
        assertEquals(Arrays.asList("first"), inv.getItem(2).getItemMeta().getLore());
        assertEquals("B", inv.getItem(12).getItemMeta().getDisplayName());
        assertEquals(Arrays.asList("second", "line"), inv.getItem(12).getItemMeta().getLore());
        // A click on an item slot is cancelled and runs that item's action.
        assertTrue(p.clickSlot(12).isCancelled());
        assertEquals(Arrays.asList("B:Menus"), clicks);
        // an empty slot, or the same slot in an inventory that is no menu, runs nothing
        assertFalse(p.clickSlot(5).isCancelled());
        // The other player has no menu open, so his click at slot 12 runs nothing.
        assertFalse(other.clickSlot(12).isCancelled());
        assertEquals(1, clicks.size());
    }
}
