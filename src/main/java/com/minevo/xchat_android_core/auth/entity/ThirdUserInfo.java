/*
 * A plain bean of profile strings from a third-party login: platform, name, gender and icon, each
 * with a getter and setter. DemoCache saves it as JSON, so the field names double as the stored
 * JSON keys.
 */
package com.minevo.xchat_android_core.auth.entity;

import java.io.Serializable;

/**
 * 第三方登录(微信/QQ)拿到的用户资料, 用于补全资料页
 */
public class ThirdUserInfo implements Serializable {

    private String platform;
    private String userName;
    private String userGender;
    private String userIcon;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }
}
