package app.config.api.registry;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A named group of configuration items.
 */
public class ConfigGroup {

    private final Map<String, ConfigItem> items = new LinkedHashMap<>();

    public ConfigItem getItem(String name) {
        return items.get(name);
    }

    public void putItem(String name, ConfigItem item) {
        items.put(name, item);
    }
}
