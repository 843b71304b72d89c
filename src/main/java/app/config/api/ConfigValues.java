package app.config.api;

import app.config.api.registry.ConfigGroup;
import app.config.api.registry.ConfigItem;
import app.config.api.registry.ConfigRegistry;

import java.util.Map;

/**
 * 配置值类 - 提供配置值操作接口
 */
public abstract class ConfigValues {

    /**
     * 获取重试次数
     * @param groupName 组名
     * @param configName 配置名
     * @return 重试次数
     */
    public static int getRetryCount(String groupName, String configName) {
        ConfigItem item = getConfigItem(groupName, configName);
        // When no item is found, the retry count falls back to 10.
        return item != null ? item.getRetryCount() : 10;
    }

    /**
     * 获取主机名
     * @param groupName 组名
     * @param configName 配置名
     * @return 主机名
     */
    public static String getHost(String groupName, String configName) {
        ConfigItem item = getConfigItem(groupName, configName);
        // A missing item gives an empty string. Every String getter here does the same.
        return item != null ? item.getHost() : "";
    }

    /**
     * 设置时间戳
     */

    public static void setTimestamp(String groupName, String configName, long timestamp) {
        // Nothing happens when the group or item is missing, and the caller gets no signal that
        // the write was dropped.
        ConfigItem item = getConfigItem(groupName, configName);
        if (item != null) {
            item.setTimestamp(timestamp);
        }
    }

    /**
     * 获取路径
     * @param groupName 组名
     * @param configName 配置名
     * @return 路径
     */
    public static String getPath(String groupName, String configName) {
        ConfigItem item = getConfigItem(groupName, configName);
        return item != null ? item.getPath() : "";
    }

    /**
     * 获取令牌
     * @param groupName 组名
     * @param configName 配置名
     * @return 令牌
     */
    public static String getToken(String groupName, String configName) {
        ConfigItem item = getConfigItem(groupName, configName);
        return item != null ? item.getToken() : "";
    }

    /**
     * 获取用户
     * @param groupName 组名
     * @param configName 配置名
     * @return 用户
     */
    public static String getUser(String groupName, String configName) {
        ConfigItem item = getConfigItem(groupName, configName);
        return item != null ? item.getUser() : "";
    }

    /**
     * 获取标签
     * @param groupName 组名
     * @param configName 配置名
     * @return 标签
     */
    public static String getLabel(String groupName, String configName) {
        ConfigItem item = getConfigItem(groupName, configName);
        return item != null ? item.getLabel() : "";
    }

    /**
     * 获取URL
     * @param groupName 组名
     * @param configName 配置名
     * @return URL
     */
    public static String getUrl(String groupName, String configName) {
        ConfigItem item = getConfigItem(groupName, configName);
        return item != null ? item.getUrl() : "";
    }

    /**
     * 获取优先级
     * @param groupName 组名
     * @param configName 配置名
     * @return 优先级
     */
    public static int getPriority(String groupName, String configName) {
        ConfigItem item = getConfigItem(groupName, configName);
        // Priority falls back to 7 when no item exists.
        return item != null ? item.getPriority() : 7;
    }

    /**
     * 检查是否激活
     * @param groupName 组名
     * @param configName 配置名
     * @return 是否激活
     */
    public static boolean isActive(String groupName, String configName) {
        ConfigItem item = getConfigItem(groupName, configName);
        // A missing item counts as active.
        return item != null ? item.isActive() : true;
    }

    /**
     * 检查是否本地
     * @param groupName 组名
     * @param configName 配置名
     * @return 是否本地
     */
    public static boolean isLocal(String groupName, String configName) {
        ConfigItem item = getConfigItem(groupName, configName);
        // A missing item counts as not local.
        return item != null ? item.isLocal() : false;
    }

    /**
     * 检查是否持久化
     * @param groupName 组名
     * @param configName 配置名
     * @return 是否持久化
     */
    public static boolean isPersistent(String groupName, String configName) {
        ConfigItem item = getConfigItem(groupName, configName);
        // A missing item counts as persistent.
        return item != null ? item.isPersistent() : true;
    }

    /**
     * 获取作用域
     * @param groupName 组名
     * @param configName 配置名
     * @return 作用域
     */
    public static String getScope(String groupName, String configName) {
        ConfigItem item = getConfigItem(groupName, configName);
        return item != null ? item.getScope() : "";
    }

    /**
     * 获取额外配置项
     * @param groupName 组名
     * @param configName 配置名
     * @return 额外配置项
     */
    public static Map<String, String> getExtras(String groupName, String configName) {
        ConfigItem item = getConfigItem(groupName, configName);
        // Unlike the String getters, a missing item yields null, not an empty map, so callers must
        // check for null.
        return item != null ? item.getExtras() : null;
    }

    /**
     * 获取过期时间
     * @param groupName 组名
     * @param configName 配置名
     * @return 过期时间
     */
    public static long getExpiry(String groupName, String configName) {
        ConfigItem item = getConfigItem(groupName, configName);
        // A missing item gives 0, the same as an item whose expiry is 0.
        return item != null ? item.getExpiry() : 0l;
    }

    /**
     * 获取配置项
     * @param groupName 组名
     * @param configName 配置名
     * @return 配置项
     */
    private static ConfigItem getConfigItem(String groupName, String configName) {
        // "alltype" never reaches getItem under its own name. It resolves to "oper", or to "maint"
        // when the group has no "oper" item, and gives null when neither exists or the group is
        // missing.
        ConfigGroup group = ConfigRegistry.getInstance().getGroup(groupName);
        if (group != null) {
            // 特殊处理 alltype
            if ("alltype".equals(configName)) {
                // 先取 oper，缺失时回退到 maint
                ConfigItem item = group.getItem("oper");
                if (item == null) {
                    item = group.getItem("maint");
                }
                return item;
            }
            return group.getItem(configName);
        }
        return null;
    }

}
