/*
 * Sets up the API for a host plugin: it stores the plugin in Storage, gives it to UtilScoreboard,
 * registers EventListener, and starts a repeating task that fires TickEvent. uninitialize removes
 * all NPCs created through UtilNPC.
 */
package custom.api;

import custom.api.features.UtilDate;
import custom.api.features.UtilNPC;
import custom.api.features.UtilScoreboard;
import custom.api.features.events.TickEvent;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class GAPI {
    public static void initialize(JavaPlugin plugin){
        // The logged season comes from the current month.
        System.out.println("Loading "+UtilDate.getSeason(UtilDate.getMonth())+" version of GameAPI");
        Storage.plugin = plugin;
        UtilScoreboard.setPluginInstance(plugin);

        Bukkit.getServer().getPluginManager().registerEvents(new EventListener(), plugin);

        // Scheduled with zero delay and zero period on the server thread, so TickEvent keeps
        // firing for as long as the plugin is enabled.
        new BukkitRunnable() {
            public void run(){
                TickEvent event = new TickEvent();
                Bukkit.getPluginManager().callEvent(event);
            }
        }.runTaskTimer(plugin,0L,0L);

        System.out.println("GameMC API Started");
    }

    public static void uninitialize(){
        UtilNPC.removeAllNpcs();
    }
}
