/*
 * Holds one JSON text field, readable only through its getter.
 */
package com.minevo.xchat_android_core.initial;

/**
 * 表情配置接口的返回: json 为表情列表的json文本
 */
public class FaceComponent {

    private String json;

    public String getJson() {
        return json;
    }
}
