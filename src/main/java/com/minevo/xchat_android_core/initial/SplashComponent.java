/*
 * Serializable, with no setters, so its fields are set only through deserialization.
 */
package com.minevo.xchat_android_core.initial;

/**
 * 启动页广告: 图片、跳转链接和跳转类型
 */
public class SplashComponent implements java.io.Serializable {
    private String pict;
    private String link;
    private int type;

    public String getPict() {
        return pict;
    }

    public String getLink() {
        return link;
    }

    public int getType() {
        return type;
    }
}
