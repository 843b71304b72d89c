package com.minevo.xchat_android_core.module_hall.im.bean;

public class HallMsgComponent {
    private String content;
    private String fontColor;
    private int fontSize;
    private int routerType;
    private String routerValue;
    private boolean fontBold;

    public String getContent() {
        return content;
    }

    public String getFontColor() {
        return fontColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getRouterType() {
        return routerType;
    }

    public String getRouterValue() {
        return routerValue;
    }

    public boolean isFontBold() {
        return fontBold;
    }
}
