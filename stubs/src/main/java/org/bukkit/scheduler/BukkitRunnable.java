// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** A task that schedules itself on the server's ticks. */
public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    public synchronized boolean isCancelled() { return scheduled().isCancelled(); }
    public synchronized void cancel() { scheduled().cancel(); }
    public synchronized int getTaskId() { return scheduled().getTaskId(); }
    public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) { return start(plugin, delay, -1); }
    /** A period of 0 repeats every tick. */
    public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) { return start(plugin, delay, period); }

    private BukkitTask start(Plugin plugin, long delay, long period) {
        if (task != null) throw new IllegalStateException("Already scheduled as " + task.getTaskId());
        return task = Bukkit.getServer().schedule(plugin, this, delay, period);
    }

    private BukkitTask scheduled() {
        if (task == null) throw new IllegalStateException("Not scheduled yet");
        return task;
    }
}
