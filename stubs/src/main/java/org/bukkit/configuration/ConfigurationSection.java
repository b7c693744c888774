// Stand-in for the Minecraft server API (Bukkit 1.12): not the real server.
package org.bukkit.configuration;

import java.util.*;

/** Keys to values and nested sections, addressed by dotted paths. */
public class ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();

    public Set<String> getKeys(boolean deep) { return getValues(deep).keySet(); }

    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> r = new LinkedHashMap<>();
        map.forEach((k, v) -> {
            r.put(k, v);
            if (deep && v instanceof ConfigurationSection) ((ConfigurationSection) v).getValues(true).forEach((k2, v2) -> r.put(k + "." + k2, v2));
        });
        return r;
    }

    public boolean contains(String path) { return get(path) != null; }
    /**
     * Values that exist only in the defaults count as set here, because the get method of
     * FileConfiguration falls back to them; in Bukkit, isSet ignores defaults unless copyDefaults
     * is on.
     */
    public boolean isSet(String path) { return get(path) != null; }
    public Object get(String path) { return get(path, null); }

    public Object get(String path, Object def) {
        int i = path.indexOf('.');
        Object v = map.get(i < 0 ? path : path.substring(0, i));
        if (i >= 0) v = v instanceof ConfigurationSection ? ((ConfigurationSection) v).get(path.substring(i + 1)) : null;
        return v != null ? v : def;
    }

    /** null removes; a Map becomes a section. */
    public void set(String path, Object value) {
        // An empty path is stored under the key "" here, while Bukkit rejects it with
        // IllegalArgumentException.
        int i = path.indexOf('.');
        if (i >= 0) {
            Object s = map.get(path.substring(0, i));
            if (!(s instanceof ConfigurationSection)) {
                if (value == null) return;
                s = createSection(path.substring(0, i));
            }
            ((ConfigurationSection) s).set(path.substring(i + 1), value);
        } else if (value == null) {
            map.remove(path);
        } else if (value instanceof Map) {
            ConfigurationSection s = createSection(path);
            ((Map<?, ?>) value).forEach((k, v) -> s.set(String.valueOf(k), v));
        } else {
            map.put(path, value);
        }
    }

    public ConfigurationSection createSection(String path) {
        ConfigurationSection s = new ConfigurationSection();
        int i = path.lastIndexOf('.');
        if (i < 0) map.put(path, s);
        else set(path, new LinkedHashMap<>()); // makes the parents
        return i < 0 ? s : getConfigurationSection(path);
    }

    public String getString(String path) { return getString(path, null); }
    public String getString(String path, String def) { Object v = get(path); return v != null ? v.toString() : def; }
    public int getInt(String path) { return (int) getDouble(path); }
    public long getLong(String path) { Object v = get(path); return v instanceof Number ? ((Number) v).longValue() : 0; }
    public double getDouble(String path) { Object v = get(path); return v instanceof Number ? ((Number) v).doubleValue() : 0; }
    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
    public List<?> getList(String path) { Object v = get(path); return v instanceof List ? (List<?>) v : null; }

    /** The list's items as strings; a new, modifiable list, empty if missing. */
    public List<String> getStringList(String path) {
        List<String> r = new ArrayList<>();
        List<?> l = getList(path);
        if (l != null) for (Object o : l) if (o != null && !(o instanceof Map) && !(o instanceof List)) r.add(String.valueOf(o));
        return r;
    }

    public ConfigurationSection getConfigurationSection(String path) { Object v = get(path); return v instanceof ConfigurationSection ? (ConfigurationSection) v : null; }

    /** Stand-in internals: nested plain maps, for dumping. */
    protected Map<String, Object> toMap() {
        Map<String, Object> r = new LinkedHashMap<>();
        map.forEach((k, v) -> r.put(k, v instanceof ConfigurationSection ? ((ConfigurationSection) v).toMap() : v));
        return r;
    }
}
