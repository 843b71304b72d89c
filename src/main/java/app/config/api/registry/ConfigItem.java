package app.config.api.registry;

import java.util.Map;

import lombok.Data;

/**
 * One configuration item of a group: its entry and its delivery settings.
 */
@Data
public class ConfigItem {
    private ConfigEntry entry;
    private boolean visible;
    private boolean locked;
    private int retryCount;
    private String host;
    private long timestamp;
    private String path;
    private String token;
    private String user;
    private String label;
    private String url;
    private int priority;
    private boolean active;
    private boolean local;
    private boolean persistent;
    private String scope;
    private Map<String, String> extras;
    private long expiry;
}
