/*
 * Converts hall message info between a bean and a String-keyed map using the keys type, url,
 * routerType, routerValue and layout. convertToMap writes all five fields as they are.
 * convertMapToObject reads them back, turning int fields through toInt and the rest through
 * String.valueOf, so a map whose numbers come back as Long or String still restores. A null map
 * yields an object with every field at its default.
 */
package com.minevo.xchat_android_core.module_hall.im;

import java.util.HashMap;
import java.util.Map;

/**
 * 公会消息: 处理状态type(0 待处理, 1 过期, 2 已处理, 3 同意, 4 拒绝)、处理接口url、跳转和布局
 */
public class HallImMsgInfo implements java.io.Serializable {

    private int type;
    private String url;
    private int routerType;
    private String routerValue;
    private String layout;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public int getRouterType() {
        return routerType;
    }

    public String getRouterValue() {
        return routerValue;
    }

    public String getLayout() {
        return layout;
    }

    /** 存到消息本地扩展字段里 */
    public static Map<String, Object> convertToMap(HallImMsgInfo info) {
        // Boxed ints go in as Integer and null strings as null values, which HashMap accepts.
        Map<String, Object> map = new HashMap<>();
        map.put("type", info.getType());
        map.put("url", info.getUrl());
        map.put("routerType", info.getRouterType());
        map.put("routerValue", info.getRouterValue());
        map.put("layout", info.getLayout());
        return map;
    }

    public static HallImMsgInfo convertMapToObject(Map<String, Object> map) {
        HallImMsgInfo info = new HallImMsgInfo();
        if (map != null) {
            info.type = toInt(map.get("type"));
            // A missing or null value stays null instead of becoming the text "null" that
            // String.valueOf would give for a null Object.
            info.url = map.get("url") == null ? null : String.valueOf(map.get("url"));
            info.routerType = toInt(map.get("routerType"));
            info.routerValue = map.get("routerValue") == null ? null : String.valueOf(map.get("routerValue"));
            info.layout = map.get("layout") == null ? null : String.valueOf(map.get("layout"));
        }
        return info;
    }

    /**
     * Any boxed number goes through intValue, so a Long 3 gives 3 and a Double 2.7 truncates to 2.
     * Other values are parsed as text, so "4" gives 4, while null or unparsable text such as "abc"
     * gives 0.
     */
    private static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
