package com.alibaba.security.realidentity.bridge;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * info 缓存类
 */
public final class DataCache {
    private static DataCache instance = null;

    HashMap<String, Object> entries;

    private DataCache() {
        entries = new HashMap<>();
    }

    /**
     * Returns the singleton instance.
     */
    public static DataCache getInstance() {
        if (instance == null) {
            instance = new DataCache();
        }
        return instance;
    }

    /**
     * Get the value for the given key.
     */
    public final Object get(String key) {
        // Every method locks on the map itself, so get, getEntries and remove serialise against
        // each other.
        synchronized (entries) {
            // A missing key and a key mapped to null both return null.
            if (entries.containsKey(key)) {
                return entries.get(key);
            } else {
                return null;
            }
        }
    }

    /**
     * Get all cached entries.
     */
    public final Set<Map.Entry<String, Object>> getEntries() {
        synchronized (entries) {
            // This is the map's live entry view, so later removals show up in it.
            return entries.entrySet();
        }
    }

    /**
     * Remove the value for the given key.
     */
    public final void remove(String key) {
        synchronized (entries) {
            // Removing an absent key does nothing.
            if (entries.containsKey(key)) {
                entries.remove(key);
            } else {
                return;
            }
        }
    }

}
