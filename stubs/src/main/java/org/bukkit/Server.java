// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/**
 * The one server (Bukkit.getServer()), starting with a world named "world". Driver members:
 * joinPlayer, quitPlayer, tick, getSeen, getErrors, loadPlugin, setPluginsFolder.
 */
public class Server {
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final List<Player> players = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager(this);
    private final ScoreboardManager scoreboards = new ScoreboardManager();
    private final List<Task> tasks = new ArrayList<>();
    private final List<Seen> seen = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();
    private File pluginsFolder = new File("plugins");
    private long currentTick;
    private int nextTaskId = 1;

    public Server() { createWorld(new WorldCreator("world")); }

    public World getWorld(String name) { return worlds.get(name); }
    public List<World> getWorlds() { return new ArrayList<>(worlds.values()); }
    /** The named world, made empty if absent. */
    public World createWorld(WorldCreator c) { return worlds.computeIfAbsent(c.name(), CraftWorld::new); }
    public Collection<? extends Player> getOnlinePlayers() { return Collections.unmodifiableList(new ArrayList<>(players)); }
    public PluginManager getPluginManager() { return pluginManager; }
    public ScoreboardManager getScoreboardManager() { return scoreboards; }

    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size <= 0 || size % 9 != 0) throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
        return new Inventory(owner, size, title);
    }

    public int broadcastMessage(String message) {
        for (Player p : players) p.sendMessage(message);
        return players.size();
    }

    /** Driver: a client joins as a new CraftPlayer at the location (0, 64, 0 in "world" if null); fires PlayerJoinEvent. */
    public CraftPlayer joinPlayer(String name, Location at) {
        CraftPlayer p = new CraftPlayer(name, at != null ? at : new Location(getWorld("world"), 0, 64, 0));
        players.add(p);
        p.getWorld().addEntity(p);
        pluginManager.callEvent(new PlayerJoinEvent(p));
        return p;
    }

    /** Driver: the client leaves; fires PlayerQuitEvent, then the player leaves getOnlinePlayers and the world. */
    public void quitPlayer(Player p) {
        if (!players.contains(p)) return;
        pluginManager.callEvent(new PlayerQuitEvent(p));
        players.remove(p);
        p.getWorld().removeEntity(p);
    }

    /** Driver: what clients were shown, in order. */
    public List<Seen> getSeen() { return seen; }
    /** Driver: exceptions thrown by plugin code that the server caught and logged. */
    public List<Throwable> getErrors() { return errors; }
    /** Stand-in internals. */
    public void see(Seen s) { seen.add(s); }

    public void logError(String what, Throwable t) {
        errors.add(t);
        System.err.println("[Server] " + what);
        t.printStackTrace();
    }

    /** Driver: where data folders go (default: plugins/ in the working directory). */
    public void setPluginsFolder(File f) { pluginsFolder = f; }

    /**
     * Driver: loads a plugin as a server does, not yet enabled. Reads plugin.yml (name, main) from
     * the jar (URLClassLoader, parent the current loader) or, if jar is null, from the class path.
     */
    public Plugin loadPlugin(File jar) {
        try {
            ClassLoader cl = Server.class.getClassLoader();
            URL yml;
            if (jar != null) {
                URLClassLoader u = new URLClassLoader(new URL[] {jar.toURI().toURL()}, cl);
                cl = u;
                yml = u.findResource("plugin.yml");
            } else {
                yml = cl.getResource("plugin.yml");
            }
            if (yml == null) throw new IllegalArgumentException("No plugin.yml in " + (jar == null ? "the class path" : jar));
            Map<?, ?> desc;
            try (InputStream in = yml.openStream()) {
                desc = new Yaml(new SafeConstructor(new LoaderOptions())).load(in);
            }
            String name = String.valueOf(desc.get("name"));
            JavaPlugin p = (JavaPlugin) cl.loadClass(String.valueOf(desc.get("main"))).getDeclaredConstructor().newInstance();
            p.init(name, new File(pluginsFolder, name), cl, jar != null);
            pluginManager.addPlugin(p);
            return p;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load plugin " + jar, e);
        }
    }

    /** Driver: one tick runs the tasks due, in order, then moves the entities of every world. */
    public void tick() {
        currentTick++;
        for (Task t : new ArrayList<>(tasks)) {
            if (t.cancelled || t.nextRun > currentTick) continue;
            try {
                t.runnable.run();
            } catch (Throwable e) {
                logError("Task #" + t.id + " for " + t.owner.getName() + " generated an exception", e);
            }
            if (t.period < 0) t.cancel();
            t.nextRun = currentTick + Math.max(1, t.period);
        }
        for (World w : getWorlds()) w.tick();
    }

    public void tick(int n) { for (int i = 0; i < n; i++) tick(); }

    /** Stand-in internals: period < 0 runs once, 0 every tick; delay 0 or 1 means the next tick. */
    public BukkitTask schedule(Plugin owner, Runnable r, long delay, long period) {
        if (!owner.isEnabled()) throw new IllegalStateException("Plugin attempted to register task while disabled");
        Task t = new Task(owner, r, currentTick + Math.max(0, delay), period);
        tasks.add(t);
        return t;
    }

    public void cancelTasks(Plugin p) { for (Task t : new ArrayList<>(tasks)) if (t.owner == p) t.cancel(); }

    private final class Task implements BukkitTask {
        final int id = nextTaskId++;
        final Plugin owner;
        final Runnable runnable;
        final long period;
        long nextRun;
        boolean cancelled;

        Task(Plugin owner, Runnable r, long nextRun, long period) {
            this.owner = owner;
            this.runnable = r;
            this.nextRun = nextRun;
            this.period = period;
        }

        public int getTaskId() { return id; }
        public Plugin getOwner() { return owner; }
        public boolean isCancelled() { return cancelled; }
        public void cancel() { cancelled = true; tasks.remove(this); }
    }
}
