package com.minevo.xchat_android_core.web.bean;

public class WebJsBeanInfo {
    private DataBean data;
    private int type;

    public DataBean getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public static class DataBean {
    }
}
