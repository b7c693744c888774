// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public interface MetadataValue {
    Object value();
    int asInt();
    boolean asBoolean();
    String asString();
    Plugin getOwningPlugin();
}
