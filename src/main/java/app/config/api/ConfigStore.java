/*
 * Exposes the configuration registry's global settings and its group names through static methods.
 * Each method fetches the ConfigRegistry singleton on every call and hands one getter or setter to
 * its settings object. The class keeps no state of its own, so setRegion, setMode and setLevel
 * change the shared registry settings, not anything local.
 */
package app.config.api;

import android.content.Context;

import app.config.api.registry.ConfigRegistry;

import java.util.Set;

/**
 * 配置存储类 - 提供配置存储操作接口
 */
public abstract class ConfigStore {

    /**
     * 获取配置版本
     * @return 版本号
     */
    public static String getVersion() {
        return ConfigRegistry.getInstance().getSettings().getVersion();
    }

    /**
     * 获取所有配置组键
     * @return 配置组键集合
     */
    public static Set<String> getKeys() {
        // These group names are the keys that ConfigReader and ConfigValues pass as groupName to
        // the registry's getGroup lookup.
        return ConfigRegistry.getInstance().getGroupNames();
    }

    /**
     * 设置配置区域
     * @param region 配置区域
     */
    public static void setRegion(String region) {
        ConfigRegistry.getInstance().getSettings().setRegion(region);
    }

    /**
     * 获取配置渠道
     * @return 配置渠道
     */
    public static String getChannel() {
        return ConfigRegistry.getInstance().getSettings().getChannel();
    }

    /**
     * 设置配置模式
     * @param mode 配置模式
     */
    public static void setMode(String mode) {
        ConfigRegistry.getInstance().getSettings().setMode(mode);
    }



    /**
     * The value goes unchanged to the settings' level setter; nothing is checked at this layer.
     */
    public static void setLevel(String mode) {
        ConfigRegistry.getInstance().getSettings().setLevel(mode);
    }

    public static String getBuild() {
        return ConfigRegistry.getInstance().getSettings().getBuild();
    }

    public static String getRegionCode() {
        return ConfigRegistry.getInstance().getSettings().getRegionCode();
    }

    /**
     * 获取配置语言
     * @return 配置语言
     */
    public static String getLocale() {
        return ConfigRegistry.getInstance().getSettings().getLocale();
    }

    /**
     * 获取配置设备ID
     * @return 配置设备ID
     */
    public static String getDeviceId() {
        return ConfigRegistry.getInstance().getSettings().getDeviceId();
    }

    /**
     * 获取配置最大大小
     * @return 配置最大大小
     */
    public static int getMaxSize() {
        // Like getMinSize, returns the settings' int directly, with no check that the minimum
        // stays at or below this maximum.
        return ConfigRegistry.getInstance().getSettings().getMaxSize();
    }

    /**
     * 获取配置最小大小
     * @return 配置最小大小
     */
    public static int getMinSize() {
        return ConfigRegistry.getInstance().getSettings().getMinSize();
    }

    /**
     * 获取配置上下文
     * @return 配置上下文
     */
    public static Context getContext() {
        return ConfigRegistry.getInstance().getSettings().getContext();
    }

}
