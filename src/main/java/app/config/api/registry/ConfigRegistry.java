package app.config.api.registry;

import android.content.Context;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Data;

/**
 * The process-wide configuration: the settings of the running client and the groups of items.
 */
public class ConfigRegistry {

    private static final ConfigRegistry INSTANCE = new ConfigRegistry();

    private final Settings settings = new Settings();
    private final Map<String, ConfigGroup> groups = new ConcurrentHashMap<>();

    public static ConfigRegistry getInstance() {
        return INSTANCE;
    }

    public Settings getSettings() {
        return settings;
    }

    public ConfigGroup getGroup(String name) {
        return name == null ? null : groups.get(name);
    }

    public void putGroup(String name, ConfigGroup group) {
        groups.put(name, group);
    }

    public Set<String> getGroupNames() {
        return groups.keySet();
    }

    @Data
    public static class Settings {
        private String version;
        private String region;
        private String channel;
        private String mode;
        private String level;
        private String build;
        private String regionCode;
        private String locale;
        private String deviceId;
        private int maxSize;
        private int minSize;
        private Context context;
    }
}
