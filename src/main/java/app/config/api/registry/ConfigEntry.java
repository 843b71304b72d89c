package app.config.api.registry;

import lombok.Data;

/**
 * The value of one configuration item and where it came from.
 */
@Data
public class ConfigEntry {
    private boolean enabled;
    private String value;
    private String name;
    private String type;
    private String source;
    private boolean isDefault;
    private boolean readOnly;
    private boolean cached;

    public boolean isDefault() {
        return isDefault;
    }
}
