package com.minevo.xchat_android_core.msg.sys;

public class ErbanSysMsgComponent {
    private String content;
    private String fontColor;
    private int fontSize;
    private boolean fontBold;
    private int routerType;
    private String routerValue;

    public String getContent() {
        return content;
    }

    public String getFontColor() {
        return fontColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public boolean isFontBold() {
        return fontBold;
    }

    public int getRouterType() {
        return routerType;
    }

    public String getRouterValue() {
        return routerValue;
    }
}
