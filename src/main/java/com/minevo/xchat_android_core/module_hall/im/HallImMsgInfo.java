package com.minevo.xchat_android_core.module_hall.im;

public class HallImMsgInfo {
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
}
