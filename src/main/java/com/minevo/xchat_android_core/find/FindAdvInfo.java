/*
 * Serializable holder for one ad banner's image and jump target. It has no setters or constructor
 * arguments, so its private fields are filled only by reflection-based deserialization.
 */
package com.minevo.xchat_android_core.find;

/**
 * 发现页的广告横幅: 图片和跳转
 */
public class FindAdvInfo implements java.io.Serializable {

    private String advIcon;
    private int skipType;
    private String skipUri;

    public String getAdvIcon() {
        return advIcon;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getSkipUri() {
        return skipUri;
    }
}
