package app.config.api;

import app.config.api.registry.ConfigEntry;
import app.config.api.registry.ConfigGroup;
import app.config.api.registry.ConfigItem;
import app.config.api.registry.ConfigRegistry;

/**
 * 配置读取器 - 提供配置状态查询API
 */
public abstract class ConfigReader {

    /**
     * 检查配置项是否启用
     * @param groupName 组名
     * @param configName 配置名
     * @return 是否启用
     */
    public static boolean isEnabled(String groupName, String configName) {
        // A missing group, item or entry reads as disabled.
        ConfigEntry entry = getConfigEntry(groupName, configName);
        return entry != null && entry.isEnabled();
    }

    /**
     * 获取配置值
     * @param groupName 组名
     * @param configName 配置名
     * @return 配置值
     */
    public static String getValue(String groupName, String configName) {
        ConfigEntry entry = getConfigEntry(groupName, configName);
        // A missing entry gives an empty string, so callers cannot tell it apart from an entry
        // whose value is empty.
        return entry != null ? entry.getValue() : "";
    }

    /**
     * 获取配置项显示名称
     * @param groupName 组名
     * @param configName 配置名
     * @return 显示名称
     */
    public static String getName(String groupName, String configName) {
        ConfigEntry entry = getConfigEntry(groupName, configName);
        return entry != null ? entry.getName() : "";
    }

    /**
     * 获取配置项类型
     * @param groupName 组名
     * @param configName 配置名
     * @return 配置类型
     */
    public static String getType(String groupName, String configName) {
        ConfigEntry entry = getConfigEntry(groupName, configName);
        return entry != null ? entry.getType() : "";
    }

    /**
     * 获取配置项来源
     * @param groupName 组名
     * @param configName 配置名
     * @return 配置来源
     */
    public static String getSource(String groupName, String configName) {
        ConfigEntry entry = getConfigEntry(groupName, configName);
        return entry != null ? entry.getSource() : "";
    }

    /**
     * 检查配置项是否可见
     * @param groupName 组名
     * @param configName 配置名
     * @return 是否可见
     */
    public static boolean isVisible(String groupName, String configName) {
        // Visibility is read from the item, not its entry, so it answers even when the item has no
        // entry. A missing group or item reads as not visible.
        ConfigGroup group = ConfigRegistry.getInstance().getGroup(groupName);
        if (group != null) {
            ConfigItem item = group.getItem(configName);
            if (item != null) {
                return item.isVisible();
            }
        }
        return false;
    }

    /**
     * 检查配置项是否锁定
     * @param groupName 组名
     * @param configName 配置名
     * @return 是否锁定
     */
    public static boolean isLocked(String groupName, String configName) {
        // This uses the same item-level lookup as isVisible. A missing group or item reads as
        // unlocked.
        ConfigGroup group = ConfigRegistry.getInstance().getGroup(groupName);
        if (group != null) {
            ConfigItem item = group.getItem(configName);
            if (item != null) {
                return item.isLocked();
            }
        }
        return false;
    }

    /**
     * 检查是否为默认值
     * @param groupName 组名
     * @param configName 配置名
     * @return 是否为默认值
     */
    public static boolean isDefault(String groupName, String configName) {
        ConfigEntry entry = getConfigEntry(groupName, configName);
        // This is false both when the entry is missing and when it holds a non-default value.
        return entry != null && entry.isDefault();
    }

    /**
     * 检查配置是否只读
     * @param groupName 组名
     * @param configName 配置名
     * @return 是否只读
     */
    public static boolean isReadOnly(String groupName, String configName) {
        ConfigEntry entry = getConfigEntry(groupName, configName);
        // A missing entry returns false, so it is never reported as read-only.
        return entry != null && entry.isReadOnly();
    }

    /**
     * 检查配置是否已缓存
     * @param groupName 组名
     * @param configName 配置名
     * @return 是否已缓存
     */
    public static boolean isCached(String groupName, String configName) {
        ConfigEntry entry = getConfigEntry(groupName, configName);
        return entry != null && entry.isCached();
    }

    /**
     * 获取配置条目
     * @param groupName 组名
     * @param configName 配置名
     * @return 配置条目
     */
    private static ConfigEntry getConfigEntry(String groupName, String configName) {
        // Returns null when the group, the item or the item's entry is missing, and every caller
        // must handle that. Unlike ConfigValues, "alltype" gets no alias here.
        ConfigGroup group = ConfigRegistry.getInstance().getGroup(groupName);
        if (group != null) {
            ConfigItem item = group.getItem(configName);
            if (item != null) {
                return item.getEntry();
            }
        }
        return null;
    }
}
