/*
 * Serializable, read-only record of one banner entry. It has no setters, so deserialization fills
 * every field. The int fields type and skipType default to 0 when the source omits them, and the
 * string fields default to null.
 */
package com.minevo.xchat_android_core.home.bean;

/**
 * 首页/榜单的横幅入口: 图片、名称、类型和跳转
 */
public class BannerInfo implements java.io.Serializable {

    private String bannerName;
    private String bannerPic;
    private int type;
    private int skipType;
    private String skipUri;

    public String getBannerName() {
        return bannerName;
    }

    public String getBannerPic() {
        return bannerPic;
    }

    public int getType() {
        return type;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getSkipUri() {
        return skipUri;
    }
}
