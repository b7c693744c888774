// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.metadata;

import java.util.Objects;
import org.bukkit.plugin.Plugin;

/** A value owned by a plugin. */
public class FixedMetadataValue implements MetadataValue {
    private final Plugin owner;
    private final Object value;

    public FixedMetadataValue(Plugin owningPlugin, Object value) {
        this.owner = Objects.requireNonNull(owningPlugin, "Plugin cannot be null");
        this.value = value;
    }

    public Object value() { return value; }
    public int asInt() { return value instanceof Number ? ((Number) value).intValue() : 0; }
    public boolean asBoolean() { return Boolean.TRUE.equals(value); }
    public String asString() { return value == null ? "" : value.toString(); }
    public Plugin getOwningPlugin() { return owner; }
}
