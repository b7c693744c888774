// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.Server;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

/** Plugins and event handlers. A handler gets events of its parameter type and its subclasses. */
public class PluginManager {
    private final Server server;
    private final List<Plugin> plugins = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    public PluginManager(Server server) { this.server = server; }

    /** Stand-in internals: used by Server.loadPlugin. */
    public void addPlugin(Plugin p) { plugins.add(p); }

    public Plugin getPlugin(String name) {
        for (Plugin p : plugins) if (p.getName().equals(name)) return p;
        return null;
    }

    /** Calls onEnable; an exception is logged (Server.getErrors()) and the plugin disabled. */
    public void enablePlugin(Plugin p) {
        try {
            ((JavaPlugin) p).setEnabled(true);
        } catch (Throwable t) {
            server.logError("Error occurred while enabling " + p.getName(), t);
            disablePlugin(p);
        }
    }

    /** Calls onDisable, then drops the plugin's tasks and listeners. */
    public void disablePlugin(Plugin p) {
        if (!p.isEnabled()) return;
        try {
            ((JavaPlugin) p).setEnabled(false);
        } catch (Throwable t) {
            server.logError("Error occurred while disabling " + p.getName(), t);
        }
        server.cancelTasks(p);
        unregister(p, null);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
        Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
        methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        for (Method m : methods) {
            EventHandler eh = m.getAnnotation(EventHandler.class);
            if (eh == null || m.isBridge()) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                System.err.println(plugin.getName() + " attempted to register an invalid EventHandler method signature " + m);
                continue;
            }
            m.setAccessible(true);
            handlers.add(new Handler(listener, plugin, m, eh));
        }
    }

    /** Stand-in internals: removes the handlers of the plugin and/or listener (null matches any). */
    public void unregister(Plugin plugin, Listener listener) {
        handlers.removeIf(h -> (plugin == null || h.plugin == plugin) && (listener == null || h.listener == listener));
    }

    /** Runs the handlers by priority, LOWEST to MONITOR, in registration order within one; exceptions are logged. */
    public void callEvent(Event event) {
        List<Handler> run = new ArrayList<>();
        for (Handler h : handlers) if (h.method.getParameterTypes()[0].isInstance(event)) run.add(h);
        run.sort(Comparator.comparing(h -> h.eh.priority()));
        for (Handler h : run) {
            if (h.eh.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
            try {
                h.method.invoke(h.listener, event);
            } catch (InvocationTargetException e) {
                server.logError("Could not pass event " + event.getEventName() + " to " + h.plugin.getName(), e.getCause());
            } catch (IllegalAccessException e) {
                server.logError("Could not pass event " + event.getEventName(), e);
            }
        }
    }

    private static final class Handler {
        final Listener listener;
        final Plugin plugin;
        final Method method;
        final EventHandler eh;

        Handler(Listener listener, Plugin plugin, Method method, EventHandler eh) {
            this.listener = listener;
            this.plugin = plugin;
            this.method = method;
            this.eh = eh;
        }
    }
}
